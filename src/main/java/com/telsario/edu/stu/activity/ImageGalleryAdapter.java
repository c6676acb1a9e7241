/*
 * Gallery adapter that turns a list of image address strings into SmartImageViews, reusing the
 * views the Gallery hands back.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The task's screenshots, loaded from their addresses.
 */
class ImageGalleryAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Holds the caller's list itself, so later changes to it show after notifyDataSetChanged().
	 */
	private List imageUrls = new ArrayList();

	ImageGalleryAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list (a task without screenshots) shows none.
	 */
	void setImageUrls(List urls) {
		imageUrls = urls == null ? new ArrayList() : urls;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, since the addresses carry no other key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused view keeps its layout and scale settings, so only new views get them.
		SmartImageView image = (SmartImageView) convertView;
		if (image == null) {
			image = new SmartImageView(context);
			image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setAdjustViewBounds(true);
		}
		// Set on every call, so a reused view gets this position's address.
		image.setImageUrl((String) imageUrls.get(position));
		return image;
	}
}
