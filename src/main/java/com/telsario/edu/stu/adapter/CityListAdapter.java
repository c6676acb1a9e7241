/*
 * Lists place names for the city picker, each row a SortableItem's name. With sectioned on, the
 * row that starts a run of equal sort keys shows that key as a header. The headers only group
 * correctly when the list is ordered by sort key.
 */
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
 * 省、市、区列表：每行一个地名（SortableItem），可选按首字母分组显示
 */
public class CityListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items = new ArrayList();
	/**
	 * Whether a letter header shows above the first place of each letter.
	 */
	private boolean sectioned;

	public CityListAdapter(Activity activity, boolean sectioned) {
		this.inflater = LayoutInflater.from(activity);
		this.sectioned = sectioned;
	}

	public void setItems(List items) {
		if (items != null) {
			this.items = items;
		}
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
			convertView = inflater.inflate(R.layout.layout_changecity_item, null);
		}
		SortableItem item = (SortableItem) items.get(position);
		TextView header = (TextView) convertView.findViewById(R.id.tv_catalog);
		String key = item.getSortKey();
		// A header shows at position 0 and wherever the key differs from the previous row's. For
		// example, keys A, A, B put headers on rows 0 and 2. The else branch hides the header on a
		// recycled row that showed one before.
		if (sectioned && (position == 0 || !key.equals(((SortableItem) items.get(position - 1)).getSortKey()))) {
			header.setVisibility(View.VISIBLE);
			header.setText(key);
		} else {
			header.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.tv_cityName)).setText(item.getName());
		return convertView;
	}
}
