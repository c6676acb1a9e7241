/*
 * Sets LoginActivity's llContent view to VISIBLE when run; findViewById returns null if the
 * current layout has no view with that id.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.R;
import android.view.View;

class ShowLoadingViewRunnable
    implements Runnable
{

    final LoginActivity activity;

    ShowLoadingViewRunnable(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void run()
    {
        activity.findViewById(R.id.llContent).setVisibility(View.VISIBLE);
    }
}
