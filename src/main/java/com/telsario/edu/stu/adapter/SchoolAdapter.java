/*
 * Lists schools for picking, each row showing a TitledContent's content, and controls the confirm
 * button for a school name the user types in. setItems replaces the list and redraws. A null list
 * keeps the current schools.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.TitledContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校列表：每行一个学校名（TitledContent 的 content）。列表里没有的学校可以手动输入，
 * 输入框有内容时显示确定按钮。
 */
public class SchoolAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items = new ArrayList();
	private Button confirmButton;

	public SchoolAdapter(Activity activity, Button confirmButton) {
		this.inflater = LayoutInflater.from(activity);
		this.confirmButton = confirmButton;
		// The adapter starts with nothing typed, so the button stays hidden until showConfirm gets
		// text.
		showConfirm("");
	}

	public void setItems(List items) {
		if (items != null) {
			this.items = items;
		}
		notifyDataSetChanged();
	}

	/**
	 * Shows the confirm button while a school name is typed.
	 */
	public void showConfirm(String typed) {
		// TextUtils.isEmpty treats null and "" alike, so both hide the button. A single space
		// counts as text and shows it.
		confirmButton.setVisibility(TextUtils.isEmpty(typed) ? View.GONE : View.VISIBLE);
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
			convertView = inflater.inflate(R.layout.layout_school_name_item, null);
		}
		((TextView) convertView.findViewById(R.id.tvSchoolName)).setText(((TitledContent) items.get(position)).getContent());
		return convertView;
	}
}
