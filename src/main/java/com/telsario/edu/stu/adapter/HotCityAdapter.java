package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.SortableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市：每行一个城市名（SortableItem）
 */
public class HotCityAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List items = new ArrayList();
	/**
	 * Whether the rows draw as selected, the look of the hot-city buttons.
	 */
	private boolean highlighted;

	public HotCityAdapter(Activity activity, boolean highlighted) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.highlighted = highlighted;
	}

	/**
	 * Takes the list the rows are drawn from; it may still be filled later.
	 */
	public void setList(List items) {
		// The caller's list is kept as given, so items added to it later show at the next redraw.
		// A null list is ignored, and no redraw happens here.
		if (items != null) {
			this.items = items;
		}
	}

	/**
	 * Takes the list and redraws.
	 */
	public void setItems(List items) {
		setList(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_hotcity_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_cityName);
		name.setText(((SortableItem) items.get(position)).getName());
		// Every row takes the same selected state. It is set on each bind so recycled rows keep
		// the button look.
		name.setSelected(highlighted);
		return convertView;
	}
}
