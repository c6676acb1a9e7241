/*
 * Shows ItemRecord entries as rows of a label and an optional icon, reusing row views through
 * IconTextHolder tags.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsario.edu.stu.data.ItemRecord;

import java.util.List;
import com.telsario.edu.stu.R;

public class IconTextListAdapter extends BaseAdapter
{
    @SuppressWarnings({"unused", "rawtypes"})
    public static final String TAG = IconTextListAdapter.class.getSimpleName();
    
    private Activity activity = null;
    private LayoutInflater inflater = null;
    private List items = null;
    
    
    
    public IconTextListAdapter(Activity activity)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }
    
    
    /**
     * Stores the list without calling notifyDataSetChanged, so a caller that changes the list
     * while it is shown must trigger the refresh itself.
     */
    public void setItems(List source)
    {
        this.items = source;
    }
    
    
    @Override
    public int getCount()
    {
        return this.items == null ? 0 : this.items.size();
    }

    
    @Override
    public Object getItem(int position)
    {
        // Reads the list directly, so setItems must have been called with a non-null list first.
        return this.items.get(position);
    }

    
    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {        
        IconTextHolder holder = null;
        
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.layout_allaskpop_item, null);
            
            holder = new IconTextHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        }
        else
        {
            holder = (IconTextHolder) convertView.getTag();
        }
        
        ItemRecord item = (ItemRecord) this.items.get(position);
        holder.title.setText(item.getLabel());
        
        // The record's count value is used as a drawable resource id, and 0 means no icon. The
        // image is cleared in that case so a recycled row does not keep the previous row's icon.
        if (item.getCount() != 0)
        {
            holder.icon.setImageResource(item.getCount());
        }
        else
        {
            holder.icon.setImageDrawable(null);
        }
        
        return convertView;
    }
}
