/*
 * Adds freshly loaded subjects to the ask screen's subject list and pushes that list to the
 * adapter. A null or cached result changes nothing.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.SubjectListListener;

import java.util.List;

class AskActivityListCallback implements SubjectListListener{
	final AskActivityGradeClickListener holder;
	
	AskActivityListCallback(AskActivityGradeClickListener holder){
		this.holder = holder;
	}

	@Override
	public void onSubjectsLoaded(List subjectList, boolean isFromCache) {
	    if (subjectList != null && !isFromCache) {
	        // This appends rather than replaces, so any entries already in subjectList are kept.
	        holder.activity.subjectList.addAll(subjectList);
	        holder.activity.subjectAdapter.setItems(holder.activity.subjectList);
	    }
	}
}
