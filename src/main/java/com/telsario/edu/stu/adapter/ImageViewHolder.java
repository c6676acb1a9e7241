/*
 * Holds one row's ImageView so that a recycled row skips findViewById.
 */
package com.telsario.edu.stu.adapter;

import android.widget.ImageView;

class ImageViewHolder {
   ImageView imageView;
   final ImageListAdapter adapter;
   ImageViewHolder(ImageListAdapter imageListAdapter) {
       adapter = imageListAdapter;
   }
}
