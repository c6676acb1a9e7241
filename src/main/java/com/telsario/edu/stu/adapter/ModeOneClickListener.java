/*
 * Click handler that captures a QuestionInfo and its row position and, on click, passes the item's
 * options, that position and mode 1 to QuestionListAdapter.showImages.
 */
package com.telsario.edu.stu.adapter;

import android.view.View;

import com.telsario.edu.stu.data.QuestionInfo;

class ModeOneClickListener implements View.OnClickListener
{
    final QuestionListAdapter adapter;
    final QuestionInfo item;
    final int position;
    
    
    ModeOneClickListener(QuestionListAdapter a_, QuestionInfo c_, int i)
    {
        this.adapter = a_;
        this.item = c_;
        this.position = i;
    }
   
    
    @Override
    public void onClick(View v)
    { 
        this.adapter.showImages(this.item.getOptions(), position, 1);
    }
}
