/*
 * Switches the content area between two teacher-list tabs when the radio group's checked button
 * changes. The radio group's tag holds whichever fragment is currently visible: each change hides
 * that fragment, then shows the target fragment, looking it up by its fixed tag string in the
 * activity's fragment manager and adding it on first use. The new fragment is then stored back in
 * the tag, and all steps go into one transaction that is committed at the end.
 */
package com.telsario.edu.stu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.telsario.edu.stu.ui.AllTeachersFragment;
import com.telsario.edu.stu.ui.TeacherListFragment;
import com.telsario.edu.stu.R;

class AssignTeacherTabListener implements RadioGroup.OnCheckedChangeListener
{

    AssignTeacherTabListener(AssignTeacherActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        // The tag is null on the first change, so there is nothing to hide yet.
        Fragment fragment = (Fragment)radiogroup.getTag();
        Fragment fragment1;
        if(fragment != null)
            transaction.hide(fragment);
        // Stays null for an unrecognised id, so the tag is cleared and nothing is shown after the
        // previous fragment is hidden.
        fragment1 = null;
        switch(i)
        {
        case R.id.rbAllTch: 
            // Reusing the tagged fragment keeps its state across tab switches. A new one is only
            // added when none is registered under that tag.
            fragment1 = activity.fragmentManager.findFragmentByTag("AllTchFragment");
            if(fragment1 == null)
            {
                fragment1 = new AllTeachersFragment();
                transaction.add(R.id.rContent, fragment1, "AllTchFragment");
                break;
            }
            transaction.show(fragment1);
            break;

        case R.id.rbRecentTch: 
            fragment1 = activity.fragmentManager.findFragmentByTag("RecentTchFragment");
            if(fragment1 == null)
            {
                fragment1 = new TeacherListFragment();
                transaction.add(R.id.rContent, fragment1, "RecentTchFragment");
            } else
            {
                transaction.show(fragment1);
            }
            break;
        }
        // Must be updated before the next change so that call knows which fragment to hide.
        radiogroup.setTag(fragment1);
        transaction.commit();
    }

    final AssignTeacherActivity activity;
}
