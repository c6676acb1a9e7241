/*
 * Holds the views of one question row. They are looked up once when the row is inflated and reused
 * each time QuestionAdapter.getView rebinds a recycled row. imageContainer's width sizes the three
 * thumbnails.
 */
package com.telsario.edu.stu.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class QuestionViewHolder {

    SmartImageView cover;
    TextView title;
    TextView stem;
    TextView choices;
    TextView answer;
    TextView answerType;
    TextView questionType;
    SmartImageView image1;
    SmartImageView image2;
    SmartImageView image3;
    LinearLayout imageContainer;
    TextView level;

    final QuestionAdapter adapter;

    QuestionViewHolder(QuestionAdapter adapter) {

        this.adapter = adapter;
    }
}
