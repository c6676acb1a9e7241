/*
 * Maps the checked radio id on the task screen to pager pages 0 and 1. Any other id is ignored.
 */
package com.telsario.edu.stu.activity;

import android.widget.RadioGroup;
import com.telsario.edu.stu.R;

class DoTasksTabListener implements RadioGroup.OnCheckedChangeListener
{

    DoTasksTabListener(DoTasksActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        switch(i)
        {
        case R.id.tvAllTasks: 
            // Paired with DoTasksPageChangeListener, which drives the radio buttons from the pager
            // in the opposite direction.
            DoTasksActivity.viewPager.setCurrentItem(0);
            break;

        case R.id.tvDeepTasks: 
            DoTasksActivity.viewPager.setCurrentItem(1);
            break;
        }
    }

    final DoTasksActivity activity;
}
