package com.telsario.edu.stu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telsario.edu.stu.ui.ListPageFragment;
import com.telsario.edu.stu.ui.TaskListFragment;

public class DoTasksPagerAdapter extends FragmentPagerAdapter
{

    public DoTasksPagerAdapter(FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
    }

    @Override
    public Fragment getItem(int i)
    {
        Object obj = null;
        switch(i)
        {
        case 0:
            obj = new TaskListFragment();
            break;

        case 1:
            obj = new ListPageFragment();
            break;
        }
        return ((Fragment) (obj));
    }

    @Override
    public int getCount()
    {
        return 2;
    }
}
