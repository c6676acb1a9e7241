/*
 * Finishes PhotoFragment's full-image load. When a bitmap arrives, it becomes the fragment's
 * current image, the zoomable view replaces the preview and the spinner hides. When the bitmap is
 * null, a failure toast shows, the spinner hides and the preview stays.
 */
package com.telsario.edu.stu.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.widget.BitmapLoadListener;

class PhotoLoadCallback implements BitmapLoadListener {
	final PhotoFragment fragment;

	PhotoLoadCallback(PhotoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onBitmapLoaded(String url, int position, Bitmap bitmap) {
	}

	@Override
	public void onBitmapLoaded(String url, View view, int position, Bitmap bitmap) {
		System.out.println("----bmp----" + bitmap);
		if (bitmap != null) {
			// Storing the bitmap here is what enables rotateLeft and rotateRight.
			this.fragment.currentBitmap = bitmap;
			this.fragment.photoView.setVisibility(View.VISIBLE);
			this.fragment.photoView.setImageBitmap(bitmap);
			this.fragment.imageView.setVisibility(View.GONE);
			this.fragment.progressBar.setVisibility(View.GONE);
		} else {
			CommonUtils.showToast(this.fragment.activity, "加载失败");
			this.fragment.progressBar.setVisibility(View.GONE);
		}

	}
}
