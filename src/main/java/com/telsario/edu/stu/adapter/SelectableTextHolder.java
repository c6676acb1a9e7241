/*
 * Caches a row's single text view for SelectableTextAdapter's recycled rows.
 */
package com.telsario.edu.stu.adapter;

import android.widget.TextView;

class SelectableTextHolder
{
    final SelectableTextAdapter owner;
    
    SelectableTextHolder(SelectableTextAdapter a_)
    {
        this.owner = a_;
    }
    
    
    TextView label;
}
