/*
 * Receives finished bitmap loads for PackageGridAdapter and puts each one into the grid image
 * whose tag equals the loaded id. Only the callback that has a view parameter does any work.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.widget.BitmapLoadListener;

class PackageImageCallback implements BitmapLoadListener {

    final PackageGridAdapter adapter;

    PackageImageCallback(PackageGridAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(String bitmapId, int bitmapPosition, Bitmap bitmap) {

    }

    @Override
    public void onBitmapLoaded(String id, View imageView, int position, Bitmap bitmap) {

        // The view is looked up by tag instead of through the passed view. A null result means no
        // visible image holds that id, and nothing is changed.
        ImageView bitmapView = (ImageView) this.adapter.gridView.findViewWithTag(id);
        if (bitmapView != null && bitmap != null) {

            bitmapView.setImageBitmap(bitmap);
        } else if (bitmapView != null) {

            // position here carries the package type the adapter passed in. Values 0 and 1 choose
            // the drawables shown when the bitmap is null.
            if(position == 0){
                bitmapView.setImageResource(R.drawable.normal_month_package_open);
            }else if(position == 1){
                bitmapView.setImageResource(R.drawable.super_month_package_open);
            }
        }
    }

}
