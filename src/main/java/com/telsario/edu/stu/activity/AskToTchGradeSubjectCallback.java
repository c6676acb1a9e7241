/*
 * Fills the ask-to-teacher subject grid for the grade chosen at start-up. A subject is kept only
 * when its value equals the trimmed text from the teacher item's getPhone; if that text is blank,
 * all subjects are kept. A saved subjectId then decides which subject starts selected.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;
import com.telsario.edu.stu.util.StringUtils;

import java.util.List;

class AskToTchGradeSubjectCallback implements SubjectListListener{
	final AskToTchGradeListCallback grade;
	
	AskToTchGradeSubjectCallback(AskToTchGradeListCallback grade){
		this.grade = grade;
	}

	@Override
	public void onSubjectsLoaded(List subjectList, boolean isFromCache) {
		if (subjectList != null && !isFromCache) {
			
			// subLoc stays at 0, the first kept subject, unless the saved subjectId is found in
			// the filtered list.
			int subLoc = 0;
			String subjectFilterText = grade.activity.tchItem.getPhone();
			if (!StringUtils.isBlank(subjectFilterText)) {
            	for (LabelValueItem subjectItem : (List<LabelValueItem>)subjectList) {
            		if (subjectItem.getValue().equals(subjectFilterText.trim())) {
            			grade.activity.textList.add(subjectItem);
            		}
				}
            }
    		else {
    			grade.activity.textList.addAll(subjectList);
    		}
			
			// The lookup compares the saved subjectId with each item's label, which is the same
			// field the subject click listener stores.
			if (!grade.activity.subjectId.equals("")) {
				int found = -1;
    			for (int j = 0; j < grade.activity.textList.size(); j++) {
    				if (grade.activity.subjectId.equals(((LabelValueItem) grade.activity.textList.get(j)).getLabel())) {
    					found = j;
    					break;
    				}
    			}
    			// the saved subject is no longer offered: clear the selection
    			if (found == -1) {
    				// Only the subject-related fields are reset here, and the restored grade stays
    				// chosen.
    				grade.activity.subjectId = "";
    				grade.activity.priceText = "";
    				grade.activity.tipView.setText("请选择年级和学科");
    			}
    			else {
    				subLoc = found;
    			}
    		}
    		
			// Index 0 is used when nothing was restored, and an empty filtered list selects nothing.
			if (!grade.activity.textList.isEmpty()) {
				((LabelValueItem) grade.activity.textList.get(subLoc)).setSelected(true);
			}
			// The adapter is refreshed even when the list is empty, so the grid is cleared rather
			// than left stale.
			grade.activity.textGridAdapter.setItems(grade.activity.textList);
			
		}
	}
}
