/*
 * Lists the user's feedback, each row with its title, time and reply count. setData only swaps the
 * list, so the rows change when the caller notifies the list. getData hands back the same list
 * object the rows are drawn from.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈列表：内容、时间和回复数
 */
public class FeedbackListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List data = new ArrayList();

	public FeedbackListAdapter(Activity activity) {
		this.inflater = LayoutInflater.from(activity);
	}

	/**
	 * The rows shown; the caller refreshes the list.
	 */
	public void setData(List data) {
		// A null list keeps the current rows.
		if (data != null) {
			this.data = data;
		}
	}

	/**
	 * This returns the backing list itself, so items a caller adds to it show after the next
	 * refresh.
	 */
	public List getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_feedback_item, null);
		}
		// The reply label reads, for example, 回复(3) for three replies. A count of zero or below
		// shows 暂无回复.
		FeedbackItem item = (FeedbackItem) data.get(position);
		((TextView) convertView.findViewById(R.id.feedback_item_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.feedback_item_time)).setText(item.getTime());
		((TextView) convertView.findViewById(R.id.feedback_item_replies)).setText(
				item.getReplyCount() > 0 ? "回复(" + item.getReplyCount() + ")" : "暂无回复");
		return convertView;
	}
}
