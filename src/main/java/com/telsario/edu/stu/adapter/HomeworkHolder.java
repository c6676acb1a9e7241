/*
 * Stores only references. The view fields are package-visible and set by the adapter, and only the
 * adapter link is fixed at construction.
 */
package com.telsario.edu.stu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

/**
 * Holds a HomeworkAdapter row's views for reuse.
 */
class HomeworkHolder
{
    SmartImageView image;
    TextView title;
    TextView stem;
    TextView difficulty;
    TextView typeLabel;
    TextView choices;
    TextView date;
    ImageView statusIcon;

    final HomeworkAdapter adapter;

    HomeworkHolder(HomeworkAdapter adapter)
    {
        this.adapter = adapter;
    }
}
