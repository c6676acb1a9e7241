/*
 * Lists FlagText entries as single text rows. Each row's selected state either follows the entry's
 * flag or, when the adapter is built non-selectable, is always on.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.edu.stu.data.FlagText;

import java.util.ArrayList;
import java.util.List;
import com.telsario.edu.stu.R;

public class SelectableTextAdapter extends BaseAdapter
{
    /**
     * Starts as an empty list so getCount works before setItems, and setItems ignores a null list
     * rather than storing it.
     */
    List items = new ArrayList<FlagText>();
    Context context;
    LayoutInflater inflater;
    boolean selectable = false;
    
 
    
    public SelectableTextAdapter(Context context, boolean selectable)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectable = selectable;
    }

    
    /**
     * Casts without checks, so a position outside the list throws.
     */
    public FlagText getItemAt(int position)
    {
        return (FlagText) this.items.get(position);
    }
    
    
    public void setItems(List items)
    {
        if (items != null)
        {
            this.items = items;
            notifyDataSetChanged();
        }
    }
    
    
    @Override
    public int getCount()
    {
        return items.size();
    }

    
    @Override
    public Object getItem(int position)
    {
        return this.getItemAt(position);
    }

    
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SelectableTextHolder holder = null;
        
        if (convertView == null)
        {
            holder = new SelectableTextHolder(this);
            convertView = this.inflater.inflate(R.layout.layout_grade_item, null);
            
            holder.label = (TextView) convertView.findViewById(R.id.tvItemGradeName);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SelectableTextHolder) convertView.getTag();
        }
        
        FlagText item = this.getItemAt(position);        
        holder.label.setText(item.getText());
                
        // In selectable mode the label's selected state mirrors the flag. It is set both ways so a
        // recycled row does not keep the previous entry's state.
        if (this.selectable)
        {
            if (item.isFlag())
            {
                holder.label.setSelected(true);
            }
            else
            {
                holder.label.setSelected(false);
            }
        }
        else
        {
            // Non-selectable mode marks every label selected regardless of its flag.
            holder.label.setSelected(true);
        }
        
        return convertView;
    }
}
