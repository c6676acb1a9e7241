/*
 * Caches a row's section header and name views for SectionedSearchAdapter's recycled rows.
 */
package com.telsario.edu.stu.adapter;

import android.widget.TextView;

class SectionHolder
{
    final SectionedSearchAdapter owner;
    
    SectionHolder(SectionedSearchAdapter a_)
    {
        this.owner = a_;
    }
    
    
    TextView header;
    TextView name;
}
