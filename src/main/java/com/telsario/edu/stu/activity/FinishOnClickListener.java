/*
 * Click handler that finishes the web view activity, whatever view was clicked.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final InsideWebViewActivity activity;

    FinishOnClickListener(InsideWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
