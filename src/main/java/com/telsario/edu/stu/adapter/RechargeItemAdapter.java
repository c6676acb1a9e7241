/*
 * Lists the SMS recharge offers. Each row shows the price followed by 元 and the description, and
 * the selected offer is drawn with the enabled background. A RechargeItemHolder kept in each row's
 * tag saves finding the two texts again when a row is recycled.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.RechargeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The SMS recharge offers: price in yuan and description, the selected one marked.
 */
public class RechargeItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items = new ArrayList();

	public RechargeItemAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list is ignored.
	 */
	public void setItems(List items) {
		if (items != null) {
			this.items = items;
			notifyDataSetChanged();
		}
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
		RechargeItemHolder holder;
		// A new row gets a holder stored as its tag, and a recycled row reads it back. Every row
		// passed in must therefore come from this adapter's own layout.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.smsfeevalue_item, null);
			holder = new RechargeItemHolder(this);
			holder.priceText = (TextView) convertView.findViewById(R.id.tvFeeValue);
			holder.descText = (TextView) convertView.findViewById(R.id.tvFeeCount);
			convertView.setTag(holder);
		} else {
			holder = (RechargeItemHolder) convertView.getTag();
		}
		RechargeItem item = (RechargeItem) items.get(position);
		// For example, a price of "10" shows as 10元.
		holder.priceText.setText(item.price + "元");
		holder.descText.setText(item.description);
		// Selection state and background are both set on every bind, so a recycled row drops the
		// previous offer's selection.
		convertView.setSelected(item.selected);
		convertView.setBackgroundResource(item.selected ? R.drawable.expandable_item_enabled_background
				: R.drawable.expandable_item_disabled_background);
		return convertView;
	}
}
