/*
 * Places bitmaps loaded for HomeworkAdapter into the matching list row; only the path-and-index
 * callback does work.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.widget.BitmapLoadListener;
import com.telsario.edu.stu.R;

class HomeworkImageLoadListener implements BitmapLoadListener
{
    final HomeworkAdapter adapter;

    
    
    HomeworkImageLoadListener(HomeworkAdapter a_)
    {
        this.adapter = a_;
    }
    
    @Override
    public void onBitmapLoaded(String sPath, int index, Bitmap b)
    {
        // Rebuilds the row tag as path plus index. If that row was recycled or scrolled away, no
        // view matches and nothing changes, and a null bitmap falls back to the default picture.
        ImageView v = (ImageView) this.adapter.listView.findViewWithTag(sPath + index);
        
        if ((v != null) && (b != null))
        {
            v.setImageBitmap(b);
        }
        else if (v != null)
        {
            v.setImageResource(R.drawable.default_stu);
        }
    }

    
    @Override
    public void onBitmapLoaded(String url, View view, int index, Bitmap bitmap)
    {

    }
}
