/*
 * Places a loaded cover bitmap into the QuestionAdapter row whose cover is tagged with the id
 * followed by the row index. When loading yields a null bitmap, the default picture is shown
 * instead.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.widget.BitmapLoadListener;

class QuestionImageCallback implements BitmapLoadListener {

    final QuestionAdapter adapter;

    QuestionImageCallback(QuestionAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(String id, int index, Bitmap bitmap) {

        // The concatenation rebuilds the tag getView set, e.g. id "a.png" with index 3 gives
        // "a.png3". With no matching view, nothing is changed.
        ImageView imageView = (ImageView) this.adapter.listView.findViewWithTag(id + index);

        if (imageView != null && bitmap != null) {

            imageView.setImageBitmap(bitmap);
        } else if (imageView != null) {

            imageView.setImageResource(R.drawable.ic_picture_default);
        }
    }

    @Override
    public void onBitmapLoaded(String id, View view, int position, Bitmap bitmap) {

    }
}
