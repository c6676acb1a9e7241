/*
 * Sends back-button clicks on the web-page screen to the activity's onBack.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class GuaBackClickListener
    implements View.OnClickListener
{

    GuaBackClickListener(GuaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBack();
    }

    final GuaActivity activity;
}
