/*
 * Holds both halves of a question row, the student views and the teacher views, so QuesAskAdapter
 * can switch between them and rebind a recycled row without new lookups.
 */
package com.telsario.edu.stu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class QuesAskViewHolder {
	
	final QuesAskAdapter adapter;
	
	/** student */
	LinearLayout studentContainer;
	ImageView studentImage;
	SmartImageView studentPhoto;
	TextView studentName;
	TextView studentContent;
	
	/** teacher */
	LinearLayout teacherContainer;
	ImageView teacherImage;
	SmartImageView teacherPhoto;
	TextView teacherName;
	TextView teacherContent;
	
	QuesAskViewHolder(QuesAskAdapter outer) {
		this.adapter = outer;
	}
	
}
