/*
 * Shows the replies to one feedback in a list, each row a FeedbackItem's content and time.
 * setItems replaces the list and redraws. A null list keeps the current replies but still triggers
 * the redraw.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈的回复列表：回复内容和时间
 */
public class FeedbackDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The list starts empty, so getCount is 0 before the first setItems.
	 */
	private List replies = new ArrayList();
	ListView listView;

	public FeedbackDetailAdapter(Context context, ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.listView = listView;
	}

	public void setItems(List replies) {
		if (replies != null) {
			this.replies = replies;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return replies.size();
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are. Both texts are set on every bind, so no earlier
		// reply's text stays.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_feedback_reply_item, null);
		}
		FeedbackItem reply = (FeedbackItem) replies.get(position);
		((TextView) convertView.findViewById(R.id.reply_content)).setText(reply.getContent());
		((TextView) convertView.findViewById(R.id.reply_time)).setText(reply.getTime());
		return convertView;
	}
}
