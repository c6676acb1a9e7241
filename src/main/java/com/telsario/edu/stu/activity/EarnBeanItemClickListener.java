/*
 * Forwards a tapped row on the earn screen to openOffer, passing the position unchanged as the
 * offer index.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

class EarnBeanItemClickListener implements AdapterView.OnItemClickListener
{

    EarnBeanItemClickListener(EarnBeanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.openOffer(i);
    }

    final EarnBeanActivity activity;
}
