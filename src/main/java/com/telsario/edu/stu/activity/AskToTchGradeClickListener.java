/*
 * Handles a tap on a grade in the ask-to-teacher grid. It marks only that grade as chosen, empties
 * the subject grid, and requests the subjects for the tapped grade's title.
 * AskToTchSubjectLoadCallback then filters and shows those subjects.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;

class AskToTchGradeClickListener implements AdapterView.OnItemClickListener{
	final IAskToTchActivity activity;
	
	AskToTchGradeClickListener(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.pageIndex = position;
		for (int i = 0; i < activity.imageList.size(); i++) {
			// The Notice read flag serves as the selection mark for grade items.
			if (i == position) {
				((Notice) activity.imageList.get(i)).setRead(true);
			}
			else {
				((Notice) activity.imageList.get(i)).setRead(false);
			}
		}
		
		activity.imageGridAdapter.setItems(activity.imageList);
		// The subject list is emptied and redrawn before the request. This keeps the previous
		// grade's subjects off screen and gives the callback an empty list to append to.
		activity.textList.clear();
		activity.textGridAdapter.setItems(activity.textList);
		SubjectListRequest request = new SubjectListRequest();
		request.loadSubjects(((Notice) activity.imageList.get(activity.pageIndex)).getTitle(), new AskToTchSubjectLoadCallback(this), CommonUtils.isNetworkAvailable(activity.mContext));

	}
}
