/*
 * Keeps the label view of one tag so recycled views skip lookups.
 */
package com.telsario.edu.stu.adapter;

import android.widget.TextView;

/**
 * 文本标签视图持有者
 */
class TextTagHolder {

	final TextTagAdapter adapter;
	
	TextTagHolder(TextTagAdapter outer) {
		this.adapter = outer;
	}
	
	TextView label;
	
}
