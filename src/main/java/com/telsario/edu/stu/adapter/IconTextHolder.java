/*
 * Caches one row's title text view and icon image view for IconTextListAdapter's recycled rows.
 */
package com.telsario.edu.stu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconTextHolder
{
    final IconTextListAdapter owner;
    
    IconTextHolder(IconTextListAdapter a_)
    {
        this.owner = a_;
    }
    
    public TextView title;
    public ImageView icon;
}
