/*
 * Stores references to the parts of one QuestionListAdapter row: a container layout, a cover image
 * and three more images, six texts and a status icon. The adapter fills these fields; only the
 * adapter link is set here.
 */
package com.telsario.edu.stu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

/**
 * Holds a QuestionListAdapter row's views for reuse across recycled rows.
 */
class QuestionListViewHolder {

    LinearLayout layout;
    SmartImageView coverImage;
    SmartImageView image1;
    SmartImageView image2;
    SmartImageView image3;
    TextView titleView;
    TextView subtitleView;
    TextView dateView;
    TextView countView;
    TextView authorView;
    TextView typeView;
    ImageView statusView;

    final QuestionListAdapter adapter;

    QuestionListViewHolder(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }
}
