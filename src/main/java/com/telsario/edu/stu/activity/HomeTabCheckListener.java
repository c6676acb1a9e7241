/*
 * Maps the home tab radio ids to pager pages and deselects the menu button on every recognised
 * tab. Every checked id is logged at error level.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;
import android.widget.RadioGroup;
import com.telsario.edu.stu.R;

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
        // The page order is not the order of the cases: findtch is page 0, allask 1, ijob 2 and
        // center 3.
        case R.id.findtch: 
            activity.viewPager.setCurrentItem(0);
            activity.menuButton.setSelected(false);
            break;

        case R.id.ijob: 
            activity.viewPager.setCurrentItem(2);
            activity.menuButton.setSelected(false);
            break;

        case R.id.allask: 
            activity.viewPager.setCurrentItem(1);
            activity.menuButton.setSelected(false);
            break;

        case R.id.center: 
            activity.viewPager.setCurrentItem(3);
            activity.menuButton.setSelected(false);
            break;

        // An unrecognised id leaves both the pager and the menu button unchanged.
        default:
            break;
        }
    }

    final HomeActivity activity;
}
