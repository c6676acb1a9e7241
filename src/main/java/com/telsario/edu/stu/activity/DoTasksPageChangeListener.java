/*
 * Keeps the task screen's radio buttons in step with the pager. When a page is selected by
 * swiping, it clicks the radio button at the same index.
 */
package com.telsario.edu.stu.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

public class DoTasksPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    public DoTasksPageChangeListener(DoTasksActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // Index check: a page with no matching radio child is ignored, and so is a missing radio
        // group.
        if(activity.radioGroup != null && activity.radioGroup.getChildCount() > i)
        {
            RadioButton radiobutton = (RadioButton)activity.radioGroup.getChildAt(i);
            radiobutton.performClick();
        }
    }

    final DoTasksActivity activity;
}
