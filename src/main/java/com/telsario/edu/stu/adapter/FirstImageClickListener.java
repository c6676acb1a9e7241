/*
 * Click handler for a question's first thumbnail: it opens the image viewer on the question's
 * option images, starting at index 0.
 */
package com.telsario.edu.stu.adapter;

import android.view.View;

import com.telsario.edu.stu.data.QuestionInfo;

class FirstImageClickListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final QuestionInfo q;
    final int create;

    FirstImageClickListener(QuestionAdapter adapter,QuestionInfo q,int create){
        this.adapter = adapter;
        this.q = q;
        this.create = create;
    }

    public void onClick(View view) {
        // The stored row position is passed through unchanged. The last argument makes the viewer
        // start on the first image.
        adapter.showImages(q.getOptions(),create,0);
    }
}
