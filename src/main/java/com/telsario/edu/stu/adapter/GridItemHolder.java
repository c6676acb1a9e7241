/*
 * Holds one grid cell's image, title, subtitle, background container and check icon so recycled
 * cells skip lookups by id.
 */
package com.telsario.edu.stu.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Grid holder
 *
 */
class GridItemHolder
{
    final GridItemAdapter owner;
    
    GridItemHolder(GridItemAdapter a_)
    {
        this.owner = a_;
    }
    
    
    ImageView image;
    TextView title;
    TextView subtitle;
    RelativeLayout container;
    ImageView checkIcon;
}
