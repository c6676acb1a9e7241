/*
 * Shows LabelValueItem entries as text tags, one text_tag_enable view per entry displaying the
 * item's value. Each item's selected flag is copied to the TextView's selected state, so any
 * selected-state styling on that view follows the data.
 */
package com.telsario.edu.stu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.LabelValueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本标签适配器
 */
public class TextTagAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List items = new ArrayList();

	public TextTagAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public LabelValueItem getItemAt(int i) {
		return (LabelValueItem) items.get(i);
	}

	/**
	 * A null list is ignored and the previous one kept; otherwise the attached view is told to
	 * redraw.
	 */
	public void setItems(List list) {
		if (list != null) {
			items = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return getItemAt(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		TextTagHolder holder;

		if (convertView == null) {
			holder = new TextTagHolder(this);
			convertView = inflater.inflate(R.layout.text_tag_enable, null);
			holder.label = (TextView) convertView
					.findViewById(R.id.text_tag_enable_name);
			convertView.setTag(holder);
		} else {
			holder = (TextTagHolder) convertView.getTag();
		}

		LabelValueItem item = getItemAt(index);
		holder.label.setText(item.getValue());

		// Both branches are needed because a recycled view may still be selected from its previous
		// entry.
		if (item.isSelected()) {
			holder.label.setSelected(true);
		} else {
			holder.label.setSelected(false);
		}
		return convertView;
	}
}
