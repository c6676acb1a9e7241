/*
 * Moves the task screen's pager to a fixed page index when the attached view is clicked.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class DoTasksTabClickListener
    implements View.OnClickListener
{

    public DoTasksTabClickListener(DoTasksActivity activity, int i)
    {
        this.activity = activity;
        pageIndex = 0;
        pageIndex = i;
    }

    @Override
    public void onClick(View view)
    {
        // viewPager is a static field, so this acts on the one shared pager, not one reached
        // through activity.
        DoTasksActivity.viewPager.setCurrentItem(pageIndex);
    }

    final DoTasksActivity activity;
    private int pageIndex;
}
