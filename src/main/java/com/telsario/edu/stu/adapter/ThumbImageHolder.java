/*
 * Keeps one preview's image view so recycled rows skip the lookup.
 */
package com.telsario.edu.stu.adapter;

import com.loopj.android.image.SmartImageView;

class ThumbImageHolder {

	final ThumbImageAdapter adapter;
	
	ThumbImageHolder(ThumbImageAdapter outer) {
		this.adapter = outer;
	}
	
	public SmartImageView image;
}
