/*
 * Holds the views of one teacher row, found once at inflation. TeacherListAdapter reuses it for
 * recycled rows, and its avatar carries the tag that TeacherImageCallback searches for.
 */
package com.telsario.edu.stu.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class TeacherViewHolder {

    public RatingBar rating;
    public TextView title;
    public SmartImageView avatar;
    public TextView description;
    public TextView grade;
    public TextView subject;
    public TextView status;

    final TeacherListAdapter adapter;

    TeacherViewHolder(TeacherListAdapter adapter) {

        this.adapter = adapter;
    }
}
