/*
 * Opens the image viewer on a question's option images when the third thumbnail is tapped.
 */
package com.telsario.edu.stu.adapter;

import android.view.View;

import com.telsario.edu.stu.data.QuestionInfo;

class ThirdImageClickListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final QuestionInfo q;
    final int create;

    ThirdImageClickListener(QuestionAdapter adapter,QuestionInfo q,int create){
        this.adapter = adapter;
        this.q = q;
        this.create = create;
    }

    public void onClick(View view) {

        // Index 2 makes the viewer start on the third image. The row position is passed through
        // unchanged.
        adapter.showImages(q.getOptions(),create,2);
    }
}
