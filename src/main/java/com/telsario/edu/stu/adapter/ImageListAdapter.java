/*
 * Shows a list of drawable resources, one ImageView per row, and reuses row views through
 * ImageViewHolder.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telsario.edu.stu.R;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    
	private LayoutInflater inflater = null;
	private List items;
	private Context context = null;
	
	public ImageListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * A null or empty list is ignored and the previous items stay; no change notification is sent.
	 */
	public void setItems(List items) {
		if(items != null && items.size() > 0) {
			this.items = items;
		}
	}
	
	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Unlike the other adapters here, the row id is the row's position.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		if(convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = inflater.inflate(R.layout.item_image_list, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// Each item must be an Integer drawable resource id; any other type throws
		// ClassCastException.
		int id = (Integer)items.get(index);
		holder.imageView.setImageResource(id);
		return convertView;
	}

}
