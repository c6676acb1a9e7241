/*
 * Click handler that sets the loading activity's step to 1 and then calls enterHome, the same pair
 * of calls a swipe on the last guide page makes.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class SkipLoadingClickListener implements View.OnClickListener {
    final LoadingActivity activity;

    SkipLoadingClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.step = 1;
        this.activity.enterHome();
    }
}
