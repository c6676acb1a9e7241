/*
 * Adapts ListPageFragment's task list to list rows, binding each AppTask to a recycled row through
 * a TaskViewHolder. setItems swaps the list and refreshes at once, and getView inflates a row only
 * when none is offered for reuse.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.AppTask;

import com.loopj.android.image.SmartImageView;

import java.util.List;

class TaskListAdapter extends BaseAdapter {

	private List items;
	final ListPageFragment outer;
	private Activity activity;

	public TaskListAdapter(ListPageFragment listPageFragment, Activity activity) {
		super();
		this.outer = listPageFragment;
		this.activity = activity;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as zero rows, so the adapter works before the first setItems.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	public Object getItem(int pos) {
		// Relies on a list having been set; pos stays below getCount.
		return items.get(pos);
	}

	public long getItemId(int pos) {
		return 0;
	}

	public View getView(int pos, View view, ViewGroup parent) {
		TaskViewHolder holder = null;
		// A new row looks up its child views once and stores them as its tag; a recycled row takes
		// them back from the tag.
		if (view == null) {
			holder = new TaskViewHolder(this);
			view = LayoutInflater.from(activity).inflate(R.layout.listitem_task, null);
			holder.icon = (SmartImageView) view.findViewById(R.id.icon);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.badge = (TextView) view.findViewById(R.id.badge);
			holder.text = (TextView) view.findViewById(R.id.text);
			holder.divider = view.findViewById(R.id.divider);
			holder.number = (TextView) view.findViewById(R.id.number);//魔豆数目
			holder.taskCountView = (TextView) view.findViewById(R.id.task_count);
			holder.downloadCount = (TextView) view
					.findViewById(R.id.task_context);
			view.setTag(holder);
		} else {
			holder = (TaskViewHolder) view.getTag();
		}
		AppTask task = (AppTask) items.get(pos);
		holder.icon.setImageUrl(task.getIcon());
		holder.name.setText(task.getName());
		holder.badge.setVisibility(android.view.View.INVISIBLE);
		holder.text.setText(task.getText());
		// Both branches set the text, so a recycled row never keeps an earlier task's count;
		// visibility is set only when there is a count.
		if (!TextUtils.isEmpty(task.getAllDownCount())) {
			holder.downloadCount.setText(task.getAllDownCount() + "下载");
			holder.downloadCount.setVisibility(android.view.View.VISIBLE);
		} else {
			holder.downloadCount.setText("");
		}
		holder.number.setText("+" + String.valueOf(task.getNumber()));
		// Shown or hidden on every bind, for the same recycling reason.
		if (task.getTaskCount() > 0) {
			holder.taskCountView.setVisibility(android.view.View.VISIBLE);
		} else {
			holder.taskCountView.setVisibility(android.view.View.GONE);
		}
		return view;
	}

}
