/*
 * Shows an ExamSection's SortableItem list in a list view, with a header label above the first row
 * of each sort-key group, and filters it by name. setSource keeps the section, points items at the
 * section's list and copies it into allItems. The lazily created NameFilter uses allItems as its
 * source, then writes its results back into items, the section and the list view's selection.
 * setListView must be called before a non-empty filter result is published, since publishing
 * selects a row through it.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.telsario.edu.stu.data.ExamSection;
import com.telsario.edu.stu.data.SortableItem;

import java.util.ArrayList;
import java.util.List;
import com.telsario.edu.stu.R;

/**
 * Sectioned search adapter for list view
 *
 */
public class SectionedSearchAdapter extends BaseAdapter implements Filterable, SectionIndexer
{ 
    ExamSection source;
    /**
     * Package-visible so NameFilter can replace and sort it; rows are drawn from this list.
     */
    List items;
    
    /**
     * Created once and refilled in place by setSource, so a filter built earlier keeps seeing the
     * current data.
     */
    private List allItems = new ArrayList();
    private Context context;   
    private Filter filter;
    ListView listView;

    public SectionedSearchAdapter(Context context)
    {
        this.context = context;
    }
    
    public void setListView(ListView list)
    {
        this.listView = list;
    }

    public void setSource(ExamSection section)
    {        
        this.source = section;
        this.items = section.getItems();
        
        this.allItems.clear();
        
        for (SortableItem item : (List<SortableItem>) this.items)
        {
            this.allItems.add(item);
        }
        
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        if(this.items != null)
        {
            return this.items.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public Filter getFilter()
    {
        if (this.filter == null)
        {
            // Built once on first request; later calls return the same filter.
            this.filter = new NameFilter(this, this.allItems);
        }

        return this.filter;
    }

    @Override
    public Object getItem(int index)
    {
        if(this.items != null)
        {
            return this.items.get(index);
        }
        else
        {
            return null;
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getPositionForSection(int index)
    {
        for (int i = 0; i < this.items.size(); i++)
        {
           
            // The section index is compared as a character code with the upper-cased first letter
            // of each sort key, e.g. 65 matches the first key starting with "a" or "A"; -1 means
            // no key starts with it.
            if (((SortableItem) this.items.get(i)).getSortKey().toUpperCase().charAt(0) == index)
            {
                return i;
            }
        }
        
        return -1;
    }

    @Override
    public int getSectionForPosition(int index)
    {
        // Every position maps to section 0 and getSections returns null, so only
        // getPositionForSection carries information.
        return 0;
    }

    @Override
    public Object[] getSections()
    {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {       
        SectionHolder holder = null;
        String name = ((SortableItem) this.items.get(position)).getName();
        
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_changecity_item, null);
            holder = new SectionHolder(this);
            
            holder.header = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.name = (TextView) convertView.findViewById(R.id.tv_cityName);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SectionHolder) convertView.getTag();
        }
        
        String label = ((SortableItem) this.items.get(position)).getSortKey();
        
        // A header shows on the first row and wherever the sort key differs from the previous
        // row's, e.g. keys A, A, B give headers on rows 0 and 2. This groups correctly only when
        // equal keys sit next to each other.
        if (position == 0)
        {
            holder.header.setVisibility(View.VISIBLE);
            holder.header.setText(label);
        }
        else
        {
            String previousLabel = ((SortableItem) this.items.get(position - 1)).getSortKey();
                
            if (label.equals(previousLabel))
            {
                holder.header.setVisibility(View.GONE);
            }
            else
            {
                holder.header.setVisibility(View.VISIBLE);
                holder.header.setText(label);
            }
        }            
            
        holder.name.setText(name);
        
        return convertView;
    }
}
