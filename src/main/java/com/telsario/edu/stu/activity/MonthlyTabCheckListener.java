/*
 * Switches MonthlyActivity between its two monthly-package tabs within one fragment transaction.
 * The RadioGroup's tag holds the fragment now shown, and that fragment is hidden first. The target
 * is found by tag, or created and added to monthlyContainer once, then shown. It is stored back in
 * the tag before commit.
 */
package com.telsario.edu.stu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.ui.MonthPackageFragment;
import com.telsario.edu.stu.ui.PurchasedCardsFragment;

class MonthlyTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MonthlyActivity activity;

    MonthlyTabCheckListener(MonthlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction ft = activity.fragmentManager.beginTransaction();
        Fragment currentFragment = (Fragment) group.getTag();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        Fragment targetFragment = null;
        // An id matching neither case leaves targetFragment null, so the tag is cleared and the
        // next change hides nothing.
        switch (checkedId) {
            case R.id.rbChooseMonthly:
                targetFragment = activity.fragmentManager.findFragmentByTag("ChooseMonthlyFragment");
                if (targetFragment == null) {
                    targetFragment = new MonthPackageFragment();
                    ft.add(R.id.monthlyContainer, targetFragment, "ChooseMonthlyFragment");
                } else
                    ft.show(targetFragment);
                break;
            case R.id.rbMyMonthly:
                targetFragment = activity.fragmentManager.findFragmentByTag("MyMonthlyFragment");
                if (targetFragment == null) {
                    targetFragment = new PurchasedCardsFragment();
                    ft.add(R.id.monthlyContainer, targetFragment, "MyMonthlyFragment");
                } else {
                    // An existing purchased-cards fragment is refreshed each time it is shown
                    // again, while a newly created one is only added.
                    ft.show(targetFragment);
                    ((PurchasedCardsFragment) targetFragment).refresh();
                }
                break;
        }
        group.setTag(targetFragment);
        ft.commit();
    }
}
