package com.telsario.edu.stu.activity;

import android.util.Log;
import android.widget.RadioGroup;

class HomeTabCheckListener implements RadioGroup.OnCheckedChangeListener
{

    HomeTabCheckListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        Log.e("DAI", (new StringBuilder("checkedId:")).append(i).toString());
        switch(i)
        {
        case 2131361849: 
            activity.viewPager.setCurrentItem(0);
            activity.menuButton.setSelected(false);
            break;

        case 2131361852: 
            activity.viewPager.setCurrentItem(2);
            activity.menuButton.setSelected(false);
            break;

        case 2131361850: 
            activity.viewPager.setCurrentItem(1);
            activity.menuButton.setSelected(false);
            break;

        case 2131361853: 
            activity.viewPager.setCurrentItem(3);
            activity.menuButton.setSelected(false);
            break;

        default:
            break;
        }
    }

    final HomeActivity activity;
}
