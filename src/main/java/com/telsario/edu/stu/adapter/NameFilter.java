/*
 * Filters a SectionedSearchAdapter's items by name. performFiltering builds the match list, and
 * publishResults sorts it, installs it as the adapter's items and refreshes the list.
 */
package com.telsario.edu.stu.adapter;

import android.widget.Filter;

import com.telsario.edu.stu.data.SortableItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class NameFilter extends Filter
{
    final SectionedSearchAdapter adapter;
    private List items;
    
    
    public NameFilter(SectionedSearchAdapter a_, List source)
    {
        this.adapter = a_;
        this.items = source;
    }
    
    
    @Override
    protected FilterResults performFiltering(CharSequence name)
    {
        FilterResults results = new FilterResults();
        
        // An empty or null query returns the whole source list itself, not a copy, so the sort in
        // publishResults then reorders that source list.
        if ((name == null) || (name.length() == 0))
        {
            results.values = this.items;
            results.count = this.items.size();
        }
        else
        {
            List temp = new ArrayList();
            
            for (SortableItem item : (List<SortableItem>)this.items)
            {
                // Matching is a case-insensitive substring test, e.g. the query "ab" matches the
                // name "Cabin".
                if (item.getName().toUpperCase().contains(name.toString().toUpperCase()))
                {
                    temp.add(item);
                }
            }
            
            results.values = temp;
            results.count = temp.size();
        }
        
        return results;
    }

    
    @Override
    protected void publishResults(CharSequence name, FilterResults results)
    {
        this.adapter.items = (List) results.values;
        // Sorting uses the items' natural order, so every SortableItem must be comparable with the
        // others.
        Collections.sort(this.adapter.items);
        this.adapter.notifyDataSetChanged();
        
        // Push the filtered items back into the section and select row 1
        if ((this.adapter.items != null) && (this.adapter.items.size() > 0))
        {
            this.adapter.source.replaceItems(this.adapter.items);
            this.adapter.listView.setSelection(1);
        }
    }
}
