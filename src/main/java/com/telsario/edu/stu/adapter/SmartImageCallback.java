/*
 * Completes QuestionAdapter thumbnail loads by finding the view in the list tagged with the loaded
 * url and showing the bitmap there. The callback without a view parameter does nothing.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.telsario.edu.stu.widget.BitmapLoadListener;
import com.loopj.android.image.SmartImageView;

class SmartImageCallback implements BitmapLoadListener {

    final QuestionAdapter adapter;

    SmartImageCallback(QuestionAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(String id, int index, Bitmap bitmap) {


    }

    @Override
    public void onBitmapLoaded(String id, View view, int index, Bitmap bitmap) {

        SmartImageView mysmartimg = (SmartImageView) this.adapter.listView
                .findViewWithTag(id);
        // A null bitmap or a missing view leaves the default drawable that loadImage set.
        if (bitmap != null && mysmartimg != null) {

            mysmartimg.setImageBitmap(bitmap);
        }
    }
}
