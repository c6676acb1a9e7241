/*
 * Two-tab screen: the RadioGroup's MonthlyTabCheckListener handles tab changes and can use the
 * activity's fragmentManager. onCreate checks the first tab, so the listener runs once for it as
 * the screen opens.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;

import com.telsario.edu.stu.R;

/**
 * 提问卡: two tabs, the packages on sale (bought with beans) and the cards the user holds.
 */
public class MonthlyActivity extends BaseActivity implements View.OnClickListener {
	FragmentManager fragmentManager;
	private RadioGroup tabGroup;

	public static void start(Context context) {
		Intent intent = new Intent(context, MonthlyActivity.class);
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
		setContentView(R.layout.activity_monthly);
		fragmentManager = getSupportFragmentManager();

		findViewById(R.id.ivBack).setOnClickListener(this);
		tabGroup = (RadioGroup) findViewById(R.id.rgMonthlyTabs);
		// The listener is set before check below, so the initial selection reaches it.
		tabGroup.setOnCheckedChangeListener(new MonthlyTabCheckListener(this));
		tabGroup.check(R.id.rbChooseMonthly);
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is handled here.
		switch (v.getId()) {
		case R.id.ivBack:
			onBack();
			break;
		}
	}
}
