/*
 * Keeps the record and row index from bind time; a click on the teacher photo opens the image
 * viewer on that record's images, starting at the first.
 */
package com.telsario.edu.stu.adapter;

import android.view.View;

import com.telsario.edu.stu.data.StudentRecord;

class TeacherImageClickListener implements View.OnClickListener {

	final QuesAskAdapter adapter;
	final StudentRecord item;
	final int idx;
	
	TeacherImageClickListener(QuesAskAdapter outer, StudentRecord item, int idx) {
		this.adapter = outer;
		this.item = item;
		this.idx = idx;
	}
	@Override
	public void onClick(View v) {
		adapter.openImageShow(item.getItems(), idx, 0);
	}

}
