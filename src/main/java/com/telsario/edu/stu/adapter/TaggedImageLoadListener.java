/*
 * Places bitmaps loaded for QuestionListAdapter into the SmartImageView that its list view holds
 * under the loaded URL as tag.
 */
package com.telsario.edu.stu.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.loopj.android.image.SmartImageView;
import com.telsario.edu.stu.widget.BitmapLoadListener;

class TaggedImageLoadListener implements BitmapLoadListener
{
    final QuestionListAdapter adapter;
    
    
    
    TaggedImageLoadListener(QuestionListAdapter a_)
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
        SmartImageView v = (SmartImageView) this.adapter.listView.findViewWithTag(url);
        
        // Nothing changes when the load failed or no view carries the tag any more; no default
        // picture is set here.
        if ((bitmap != null) && (v != null))
        {
            v.setImageBitmap(bitmap);
        }
    }   
}
