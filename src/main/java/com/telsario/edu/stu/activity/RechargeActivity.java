/*
 * Hosts the recharge screen. Its three tabs sit in a RadioGroup whose changes go to
 * RechargeTabListener. The calendar button acts on whatever fragment the group's tag holds,
 * opening that fragment's year/month picker when it is one of the two record fragment types.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.ui.CalendarFragment;
import com.telsario.edu.stu.ui.MonthRecordFragment;

/**
 * 充值: three tabs, the pay channels, the recharge records and the consumption records. The
 * calendar button opens the shown record tab's year/month picker.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	FragmentManager fragmentManager;
	ImageView calendarButton;
	private RadioGroup tabGroup;

	public static void start(Context context) {
		Intent intent = new Intent(context, RechargeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Same as start.
	 */
	public static void launch(Context context) {
		start(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		fragmentManager = getSupportFragmentManager();

		findViewById(R.id.ivBack).setOnClickListener(this);
		calendarButton = (ImageView) findViewById(R.id.ivCalendar);
		calendarButton.setOnClickListener(this);

		tabGroup = (RadioGroup) findViewById(R.id.rgRechargeTabs);
		tabGroup.setOnCheckedChangeListener(new RechargeTabListener(this));
		// Checking the first tab here fires RechargeTabListener, so the first tab is built by the
		// same path as a tap. The listener has to be set before this call.
		tabGroup.check(R.id.tab_recharge);
	}

	/**
	 * Opens the year/month picker of the record tab that is shown.
	 */
	private void showCalendar() {
		// The current fragment is read from the group's tag. Any other value, including null,
		// makes the calendar button do nothing.
		Fragment fragment = (Fragment) tabGroup.getTag();
		if (fragment instanceof MonthRecordFragment) {
			((MonthRecordFragment) fragment).adjustListHeight();
			((MonthRecordFragment) fragment).showPopup();
		} else if (fragment instanceof CalendarFragment) {
			((CalendarFragment) fragment).updateListHeight();
			((CalendarFragment) fragment).showPopup();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			onBack();
			break;
		case R.id.ivCalendar:
			showCalendar();
			break;
		}
	}
}
