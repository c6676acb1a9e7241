/*
 * Adapts a list of Notice objects to a ListView, showing each one's body in a single label and
 * marking read notices through the label's selected state. setItems swaps in a new list and
 * triggers a redraw. getView reuses row views through an OptionViewHolder stored as the row's tag,
 * so each row is inflated once and then only rebound.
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
import com.telsario.edu.stu.data.Notice;

import java.util.ArrayList;
import java.util.List;

public class OptionListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Starts empty, so getCount returns 0 before setItems is called. Every element must be a
     * Notice, or the cast in getOption fails.
     */
    List items = new ArrayList();

    public OptionListAdapter(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public Notice getOption(int position)
    {
        return (Notice)items.get(position);
    }

    /**
     * A null list is ignored: the old items stay and the list is not notified.
     */
    public void setItems(List items) {

        if (items != null) {

            this.items = items;

            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {

        return this.items.size();
    }

    @Override
    public Object getItem(int position) {

        return this.getOption(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OptionViewHolder holdView;

        if (convertView == null) {

            holdView = new OptionViewHolder(this);
            // The holder is stored in the view's tag so that recycled rows skip the findViewById
            // lookup.
            convertView = this.inflater.inflate(R.layout.list_option_items, null);

            holdView.label = (TextView)convertView.findViewById(R.id.label);

            convertView.setTag(holdView);
        } else {

            holdView = (OptionViewHolder) convertView.getTag();
        }

        Notice option = this.getOption(position);

        holdView.label.setText(option.getBody());
        // Both branches set the state because a recycled row may still carry the previous notice's
        // selection.
        if(option.isRead()){
            holdView.label.setSelected(true);
        }else{
            holdView.label.setSelected(false);
        }
        return convertView;
    }
}
