/*
 * Handles a tap on the first list. It stores the index in activity.position, marks only that entry
 * as read, empties the second list and requests its subjects using the tapped entry's title.
 * ChapterListCallback then fills the list when the request returns.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {

	final ICheckActivity activity;

	SubjectItemClickListener(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
		activity.position = index;
		for (int i = 0; i < activity.selectedItems.size(); i++) {
			if (i == index) {
				((Notice) activity.selectedItems.get(i)).setRead(true);
			} else
				((Notice) activity.selectedItems.get(i)).setRead(false);
		}
		activity.gradeAdapter.setItems(activity.selectedItems);
		// Clearing before the request matters because the callback appends with addAll rather than
		// replacing.
		activity.pendingItems.clear();
		activity.subjectAdapter.setItems(activity.pendingItems);
		new SubjectListRequest().loadSubjects(((Notice) activity.selectedItems.get(activity.position)).getTitle(),
				new ChapterListCallback(this), CommonUtils.isNetworkAvailable(activity.mContext));
	}
}
