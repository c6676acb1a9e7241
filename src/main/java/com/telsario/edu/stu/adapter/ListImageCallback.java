/*
 * Receives bitmaps for QuesAskAdapter and finds the image view tagged with the url plus row index,
 * the key getView builds from getSchool. Nothing changes when the bitmap is null or no view has
 * that tag.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.widget.BitmapLoadListener;

class ListImageCallback implements BitmapLoadListener {

	final QuesAskAdapter adapter;
	
	ListImageCallback(QuesAskAdapter outer) {
		this.adapter = outer;
	}
	
	@Override
	public void onBitmapLoaded(String url, int index, Bitmap bitmap) {
		ImageView imageView = (ImageView)adapter.listView.findViewWithTag(url + index);
		if (imageView != null && bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onBitmapLoaded(String imgUrl, View view, int index, Bitmap bitmap) {
		
	}

}
