/*
 * Receives finished image loads for GridItemAdapter and puts each bitmap into the grid cell whose
 * image view is tagged with the loaded URL.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.widget.BitmapLoadListener;
import com.telsario.edu.stu.R;

class GridImageLoadListener implements BitmapLoadListener
{
    final GridItemAdapter adapter;
    
    GridImageLoadListener(GridItemAdapter a_)
    {
        this.adapter = a_;
    }
    
    @Override
    public void onBitmapLoaded(String sPath, int index, Bitmap b)
    {

    }

    @Override
    public void onBitmapLoaded(String url, View view, int index, Bitmap bitmap)
    {
        // The view is looked up by tag rather than held, so a cell recycled for another item is
        // not found and is left alone; a null bitmap falls back to the default background.
        ImageView v = (ImageView) this.adapter.gridView.findViewWithTag(url);
        
        if ((v != null) && (bitmap != null))
        {
            v.setImageBitmap(bitmap);
        }
        else if (v != null)
        {
            v.setImageResource(R.drawable.ic_choosemonthly_defaultbg);
        }
      }
}
