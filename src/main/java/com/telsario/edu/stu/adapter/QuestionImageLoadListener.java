package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.widget.BitmapLoadListener;

/**
 * Puts a loaded cover picture into the QuestionListAdapter row tagged with its URL plus index, or
 * the default icon when loading failed.
 */
class QuestionImageLoadListener implements BitmapLoadListener {

    final QuestionListAdapter adapter;

    QuestionImageLoadListener(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(String url, int index, Bitmap bitmap) {
        // The tag is the URL followed by the index, so "pic" with index 2 looks for "pic2". A row
        // scrolled away has no such tag, and then nothing is set.
        ImageView imageView = (ImageView) this.adapter.listView.findViewWithTag(url + index);
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (imageView != null) {
            imageView.setImageResource(R.drawable.icon_tid);
        }
    }

    @Override
    public void onBitmapLoaded(String url, View view, int index, Bitmap bitmap) {
    }
}
