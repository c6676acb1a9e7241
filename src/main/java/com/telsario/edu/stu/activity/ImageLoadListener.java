/*
 * Puts a loaded bitmap into the view it was requested for; the overload without a view ignores its
 * result.
 */
package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.telsario.edu.stu.widget.BitmapLoadListener;
import com.loopj.android.image.SmartImageView;

class ImageLoadListener implements BitmapLoadListener {
    final SubQuestionAndDetail activity;

    ImageLoadListener(SubQuestionAndDetail subQuestionAndDetail) {
        this.activity = subQuestionAndDetail;
    }

    @Override
    public void onBitmapLoaded(String url, int resource, Bitmap bmp) {
    }

    @Override
    public void onBitmapLoaded(String url, View view, int errorResource, Bitmap bmp) {
        // A null bitmap or view is skipped. Any non-null view passed here must be a
        // SmartImageView, or the cast throws ClassCastException.
        if (!(bmp == null || view == null)) {
            ((SmartImageView) view).setImageBitmap(bmp);
        }
    }
}
