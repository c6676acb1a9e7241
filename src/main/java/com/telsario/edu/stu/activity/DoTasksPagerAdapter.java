/*
 * Supplies the two pages of the task screen's pager. Page 0 is a task list and page 1 is a list
 * page.
 */
package com.telsario.edu.stu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telsario.edu.stu.ui.ListPageFragment;
import com.telsario.edu.stu.ui.TaskListFragment;

public class DoTasksPagerAdapter extends FragmentPagerAdapter
{

    public DoTasksPagerAdapter(FragmentManager manager)
    {
        super(manager);
    }

    @Override
    public Fragment getItem(int i)
    {
        // For any index other than 0 or 1, null is returned. getCount limits the pager to those
        // two, so no other index should be requested.
        Object fragment = null;
        switch(i)
        {
        case 0:
            fragment = new TaskListFragment();
            break;

        case 1:
            fragment = new ListPageFragment();
            break;
        }
        return ((Fragment) (fragment));
    }

    @Override
    public int getCount()
    {
        // Must match the cases in getItem. Raising it without adding a case would make the pager
        // receive a null fragment.
        return 2;
    }
}
