/*
 * Shows news entries in a list, one row each with title, summary and time, and opens the detail
 * page for an entry's link when its row is tapped. The entries live in a map. rows, a list of the
 * map's values in iteration order, is what list positions index into.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.activity.BobaoDetailActivity;
import com.telsario.edu.stu.data.BoBaoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 播报列表：一行一条（标题、摘要、时间），点击打开详情页
 */
public class BoBaoListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private Map data = new LinkedHashMap();
	/**
	 * Positions index this list, and only setData rebuilds it. A map changed after that is not
	 * shown until setData is called again.
	 */
	private List rows = new ArrayList();

	public BoBaoListAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	/**
	 * Entries by id, in the order they are shown; the caller refreshes the list.
	 */
	public void setData(Map data) {
		// A null map keeps the current entries and rows unchanged.
		if (data != null) {
			this.data = data;
			this.rows = new ArrayList(data.values());
		}
	}

	public Map getData() {
		return data;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_bobao_item, null);
		}
		final BoBaoItem item = (BoBaoItem) rows.get(position);
		((TextView) convertView.findViewById(R.id.bobao_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.bobao_summary)).setText(item.getSummary());
		((TextView) convertView.findViewById(R.id.bobao_time)).setText(item.getTime());
		// A new listener on every bind ties the recycled row to the entry now shown at this
		// position, so a tap never opens the entry from the row's earlier use.
		convertView.setOnClickListener(new BoBaoItemClickListener(this, item));
		return convertView;
	}

	final void open(BoBaoItem item) {
		BobaoDetailActivity.start(activity, item.getLink());
	}
}
