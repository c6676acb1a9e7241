/*
 * Delivers loaded teacher avatars to TeacherListAdapter rows. The avatar view is found in listView
 * by the avatar url plus the row position, the same key getView tags it with. It then receives the
 * bitmap, or the default avatar when the bitmap is null.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.widget.BitmapLoadListener;

class TeacherImageCallback implements BitmapLoadListener {

    final TeacherListAdapter adapter;

    TeacherImageCallback(TeacherListAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(String id, int position, Bitmap bitmap) {

        // For example, url "t.jpg" at position 5 looks for the tag "t.jpg5". If no view holds that
        // tag, nothing changes.
        ImageView imageView = (ImageView) this.adapter.listView.findViewWithTag(id + position);

        if (imageView != null && bitmap != null) {

            imageView.setImageBitmap(bitmap);
        } else if (imageView != null) {

            imageView.setImageResource(R.drawable.avatar_default);
        }
    }

    @Override
    public void onBitmapLoaded(String id, View view, int position, Bitmap bitmap) {}
}
