/*
 * Lists recharge records as rows of name, amount and date, each read from an Attachment in the
 * list given to setItems. Rows are recycled through a RechargeViewHolder stored in the view's tag.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.Attachment;

import java.util.List;

public class RechargeAdapter extends BaseAdapter {
    private Context context;
    private List items;

    public RechargeAdapter(Context context) {

        this.context = context;
    }

    public void setItems(List items) {

        // Null is accepted and makes the list empty. The change is announced at once.
        this.items = items;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns null only when no list is set. A position outside the list still throws.
        return this.items != null ? (Attachment)this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeViewHolder holdView;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_recharge_items, null);

            holdView = new RechargeViewHolder(this);

            holdView.name = (TextView)convertView.findViewById(R.id.name);
            holdView.beans = (TextView)convertView.findViewById(R.id.beans);
            holdView.date = (TextView)convertView.findViewById(R.id.date);

            convertView.setTag(holdView);
        } else {
            holdView = (RechargeViewHolder) convertView.getTag();
        }

        // title
        String title = ((Attachment)this.items.get(position)).name;
        // The name is shown with a fixed suffix appended.
        holdView.name.setText(title+"充值：");
        // money is displayed as text with a unit suffix, without any parsing or checks.
        String beans = ((Attachment)this.items.get(position)).money;
        holdView.beans.setText(beans+"魔豆");
        // addTime must not be null, because the lastIndexOf call below needs a value.
        String date = ((Attachment)this.items.get(position)).addTime;

        // Keeps everything before the last space, so "2020-01-02 10:00" becomes "2020-01-02". A
        // date with no space is shown as it is.
        if (date.lastIndexOf(" ") >= 0) date = date.substring(0, date.lastIndexOf(" "));
        holdView.date.setText(date);

        return convertView;
    }
}
