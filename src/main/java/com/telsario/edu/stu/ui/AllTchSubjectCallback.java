/*
 * Receives the subject list for the fragment's grade and stores the popup options on the fragment.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.data.ItemRecord;
import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the subjects into the subject popup's options, "全部学科" first; the name is the subject
 * id sent with the request.
 */
class AllTchSubjectCallback implements SubjectListListener {
	final AllTeachersFragment fragment;

	AllTchSubjectCallback(AllTeachersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSubjectsLoaded(List subjects, boolean failed) {
		// Reset on every outcome. On failure subjects stays null, so the next tap on the subject
		// tab shows a toast and requests the subjects again.
		fragment.subjectsLoading = false;
		if (subjects != null && !failed) {
			List items = new ArrayList();
			ItemRecord all = new ItemRecord();
			all.setLabel("全部学科");
			all.setName("");
			items.add(all);
			for (int i = 0; i < subjects.size(); i++) {
				ItemRecord item = new ItemRecord();
				// Each option's label takes the subject's getValue(), and its name takes
				// getLabel().
				item.setLabel(((LabelValueItem) subjects.get(i)).getValue());
				item.setName(((LabelValueItem) subjects.get(i)).getLabel());
				items.add(item);
			}
			fragment.subjects = items;
		}
	}
}
