package com.telsario.edu.stu.activity;

import android.widget.RadioGroup;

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
        case 2131361965: 
            DoTasksActivity.viewPager.setCurrentItem(0);
            break;

        case 2131361966: 
            DoTasksActivity.viewPager.setCurrentItem(1);
            break;
        }
    }

    final DoTasksActivity activity;
}
