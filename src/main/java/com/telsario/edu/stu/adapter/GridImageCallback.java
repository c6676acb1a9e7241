/*
 * Receives bitmaps loaded for GridImageAdapter and finds the target image by the same
 * url-plus-index tag the adapter set, so "a.png" and 2 give "a.png2". A null bitmap shows
 * def_student. When no view carries that tag, the result is skipped.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.widget.BitmapLoadListener;

class GridImageCallback implements BitmapLoadListener {

	final GridImageAdapter adapter;
	
	GridImageCallback(GridImageAdapter outer) {
		this.adapter = outer;
	}
	
	@Override
	public void onBitmapLoaded(String url, int index, Bitmap bitmap) {
		ImageView imageView = (ImageView)adapter.gridView.findViewWithTag(url + index);
		if (imageView != null && bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else if (imageView != null) {
			imageView.setImageResource(R.drawable.def_student);
		}
	}

	@Override
	public void onBitmapLoaded(String imgUrl, View view, int index, Bitmap bitmap) {
		
	}

}
