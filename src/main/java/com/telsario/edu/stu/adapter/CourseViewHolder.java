/*
 * Holds the cover, title, rating, detail and remark views of one course row so that a recycled row
 * skips the findViewById lookups, plus a reference back to its adapter.
 */
package com.telsario.edu.stu.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class CourseViewHolder {
  public SmartImageView coverImage;
  public TextView titleView;
  public RatingBar ratingBar;
  public TextView detailView;
  public TextView subtitleView;
  final CourseListAdapter adapter;
  CourseViewHolder(CourseListAdapter courseListAdapter) {
      adapter = courseListAdapter;
  }
}
