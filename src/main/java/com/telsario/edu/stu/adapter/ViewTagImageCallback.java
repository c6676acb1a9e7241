/*
 * Handles bitmaps loaded for QuesAskAdapter photos: the view-based overload finds the
 * SmartImageView whose tag equals the URL and sets the bitmap when both exist. A row rebound to
 * another URL no longer matches and is left alone.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.telsario.edu.stu.widget.BitmapLoadListener;
import com.loopj.android.image.SmartImageView;

class ViewTagImageCallback implements BitmapLoadListener {

	final QuesAskAdapter adapter;
	
	ViewTagImageCallback(QuesAskAdapter outer) {
		this.adapter = outer;
	}
	@Override
	public void onBitmapLoaded(String url, int index, Bitmap bitmap) {

	}

	@Override
	public void onBitmapLoaded(String imgUrl, View view, int index, Bitmap bitmap) {

		SmartImageView cImageView = (SmartImageView) adapter.listView.findViewWithTag(imgUrl);
		if (bitmap != null && cImageView != null) {
			cImageView.setImageBitmap(bitmap);
		}

	}
}
