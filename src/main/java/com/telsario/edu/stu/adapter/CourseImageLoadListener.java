/*
 * Receives bitmaps loaded in the background for CourseListAdapter and puts each into the row image
 * that still carries the tag url plus position.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.widget.BitmapLoadListener;

class CourseImageLoadListener implements BitmapLoadListener {

    final CourseListAdapter adapter;

    CourseImageLoadListener(CourseListAdapter courseListAdapter) {
        adapter = courseListAdapter;
    }

    @Override
    public void onBitmapLoaded(String url, int position, Bitmap bitmap) {
        // The tag matches the one getView set; if the row was recycled for another item, no view
        // carries this tag and the result is dropped.
        ImageView imageView = (ImageView) adapter.listView.findViewWithTag(url + position);
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (imageView != null) {
            // A null bitmap for a row that is still visible falls back to the icon_tid
            // placeholder.
            imageView.setImageResource(R.drawable.icon_tid);
        }
    }

    @Override
    public void onBitmapLoaded(String url, View view, int position, Bitmap bitmap) {
    }

}
