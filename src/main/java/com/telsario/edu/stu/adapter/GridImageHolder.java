/*
 * Keeps a grid cell's title and image views so GridImageAdapter can rebind a recycled cell without
 * lookups.
 */
package com.telsario.edu.stu.adapter;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class GridImageHolder {

	final GridImageAdapter adapter;
	
	GridImageHolder(GridImageAdapter outer) {
		this.adapter = outer;
	}
	public TextView title;
	public SmartImageView image;
	
}
