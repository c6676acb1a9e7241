/*
 * Holds one rating row's two text views and star bar so RatingAdapter can rebind a recycled row
 * without lookups.
 */
package com.telsario.edu.stu.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Rating holder
 *
 */
class RatingHolder
{
    final RatingAdapter owner;
    
    RatingHolder(RatingAdapter a_)
    {
        this.owner = a_;
    }
    
    
    public TextView title;
    
    public TextView subtitle;
    
    public RatingBar ratingBar;
}
