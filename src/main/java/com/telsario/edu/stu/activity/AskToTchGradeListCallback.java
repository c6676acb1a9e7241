/*
 * Builds the ask-to-teacher grade grid once the grade list arrives from the network. A grade is
 * kept only if its body matches one of the space-separated names in the teacher item's grade text;
 * if that text is blank, all grades are kept. A saved gradeId picks the starting grade and
 * otherwise the first one is used. The subjects for that grade are then requested through
 * AskToTchGradeSubjectCallback.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.GradeListCallback;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.List;

class AskToTchGradeListCallback implements GradeListCallback{
	final IAskToTchActivity activity;
	
	AskToTchGradeListCallback(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onGradeListLoaded(List gradeList, boolean isFromCache) {
		if (gradeList != null && !isFromCache) {
			if (gradeList.size() > 0) {
        		String gradeFilterText = activity.tchItem.getGrade();
        		// For example, the grade text "A B" gives the filters "A" and "B". Each filter is
        		// trimmed before it is compared with a grade body.
        		String[] gradeFilters = gradeFilterText.split(" ");
        		// split always returns at least one element, so an empty filter text is checked
        		// directly and keeps all grades.
        		if (gradeFilterText.trim().length() > 0) {
                	for (Notice gradeItem : (List<Notice>)gradeList) {
                		for (String gradeBody : gradeFilters) {
                			if (gradeItem.getBody().equals(gradeBody.trim())) {
                    			activity.imageList.add(gradeItem);
                    		}
                		}
    				}
                }
        		else {
        			activity.imageList.addAll(gradeList);
        		}

        		// loc stays at 0, the first kept grade, when no gradeId is saved or when the saved
        		// one is missing.
        		int loc = 0;
        		if (!activity.gradeId.equals("")) {
        			int found = -1;
        			for (int i = 0; i < activity.imageList.size(); i++) {
        				if (activity.gradeId.equals(((Notice) activity.imageList.get(i)).getTitle())) {
        					found = i;
        					// pageIndex records the restored grade, so later subject clicks read
        					// that same entry.
        					activity.pageIndex = i;
        					break;
        				}
        			}
        			// the saved grade is no longer offered: clear the selection
        			if (found == -1) {
        				// extraId and priceText are cleared along with the IDs because the subject
        				// click listener saves all four as one choice.
        				activity.gradeId = "";
        				activity.extraId = "";
        				activity.subjectId = "";
        				activity.priceText = "";
        				activity.tipView.setText("请选择年级和学科");
        			}
        			else {
        				loc = found;
        			}
        		}
        		
        		// An empty filtered list has no grade to mark, so no subjects are loaded.
        		if (activity.imageList.isEmpty()) {
        			activity.imageGridAdapter.setItems(activity.imageList);
        			return;
        		}
        		((Notice) activity.imageList.get(loc)).setRead(true);
    			activity.imageGridAdapter.setItems(activity.imageList);
        		SubjectListRequest request = new SubjectListRequest();
        		request.loadSubjects(((Notice) activity.imageList.get(loc)).getTitle(), new AskToTchGradeSubjectCallback(this), CommonUtils.isNetworkAvailable(activity.mContext));
        	}
		}
	}
}
