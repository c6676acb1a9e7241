/*
 * Switches the recharge screen's tabs. Each change hides the fragment shown before, then shows the
 * tab's own fragment, or creates it the first time and adds it to R.id.container under a fixed
 * tag. The radio group's tag holds the current fragment, so that tag must not be used for anything
 * else. The calendar button is clickable only on the record and consumption tabs.
 */
package com.telsario.edu.stu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.ui.CalendarFragment;
import com.telsario.edu.stu.ui.MonthRecordFragment;
import com.telsario.edu.stu.ui.PayChannelFragment;

class RechargeTabListener implements RadioGroup.OnCheckedChangeListener {
	final RechargeActivity activity;
	
	RechargeTabListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        // Null on the first change, so nothing is hidden then.
        Fragment preFragment = (Fragment) group.getTag();
        
        if (preFragment != null) {
            transaction.hide(preFragment);
        }

        Fragment fragment = null;
        switch (checkedId) {
        case R.id.tab_recharge:
            activity.calendarButton.setClickable(false);
        	activity.calendarButton.setImageResource(R.drawable.ic_calendar_no);
            // Looking the fragment up by tag lets each one be created once and reused; the tag
            // here must match the one passed to add below.
            fragment = activity.fragmentManager.findFragmentByTag("RechargeFragment");
            if (null == fragment) {
                fragment = new PayChannelFragment();
                transaction.add(R.id.container, fragment, "RechargeFragment");
            }
            else {
                transaction.show(fragment);
            }
            break;

        case R.id.tab_record:
            activity.calendarButton.setClickable(true);
        	activity.calendarButton.setImageResource(R.drawable.ic_calendar);
            fragment = activity.fragmentManager.findFragmentByTag("RechargeRecordFragment");
            if (null == fragment) {
                fragment = new MonthRecordFragment();
                transaction.add(R.id.container, fragment, "RechargeRecordFragment");
            }
            else {
                transaction.show(fragment);
            }
            break;

        case R.id.tab_counsume:
            activity.calendarButton.setClickable(true);
        	activity.calendarButton.setImageResource(R.drawable.ic_calendar);
            fragment = activity.fragmentManager.findFragmentByTag("ConsumptionFragment");
            if (null == fragment) {
                fragment = new CalendarFragment();
                transaction.add(R.id.container, fragment, "ConsumptionFragment");
            }
            else {
                transaction.show(fragment);
            }
            break;
        }
        
        // For an unknown id fragment is null, so the tag is cleared and the next change hides
        // nothing.
        group.setTag(fragment);
        // The hide, add and show steps are committed together as one transaction.
        transaction.commit();
	}
}
