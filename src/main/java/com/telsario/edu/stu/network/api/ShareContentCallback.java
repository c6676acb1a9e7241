/*
 * Callback through which ShareContentLoader delivers the filled QuestionDetail, or null, plus an
 * error flag.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.QuestionDetail;

public interface ShareContentCallback {
    public void onResult(QuestionDetail result, boolean hasError);
}
