/*
 * Hosts a two-tab task screen made of a bottom radio group and a paging container whose pages come
 * from DoTasksPagerAdapter. Tab checks, tab clicks and page changes are each handled by their own
 * listener class, which is given this activity. The header shows an earned-beans text that starts
 * at zero. On every resume a ChatUserSession is opened with a DoTasksEarnCallback.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.widget.MyViewPage;
import com.adtask.util.ChatUserSession;

public class DoTasksActivity extends BaseActivity implements View.OnClickListener {
	private static String TAG = DoTasksActivity.class.getSimpleName();
	private Context context;
	private Activity activity;

	protected ImageView btnBack;
	protected TextView tvBeanCount;
	protected TextView tvTitle;
	private RadioButton rbFirst;
	private RadioButton rbSecond;
	RadioGroup radioGroup;
	/**
	 * Static, so it refers to the pager of the most recently created instance.
	 */
	static MyViewPage viewPager;

	/**
	 * Created along with the activity object, before onCreate, and attached to the back image in
	 * initViews.
	 */
	private View.OnClickListener backClickListener = new DoTasksBackClickListener(this);

	public static void start(Context context) {
		Intent intent = new Intent(context, DoTasksActivity.class);
		context.startActivity(intent);
	}

	private void initViews() {
		btnBack = (ImageView) findViewById(R.id.iv_tasks_back);
		btnBack.setOnClickListener(backClickListener);

		tvBeanCount = (TextView) findViewById(R.id.tv_bean);

		tvTitle = (TextView) findViewById(R.id.tv_top_title);
		tvTitle.setText("");

		tvBeanCount.setVisibility(View.VISIBLE);
		tvBeanCount.setText("已赚到0魔豆");

		radioGroup = (RadioGroup) findViewById(R.id.rg_bottom);
		radioGroup.setOnCheckedChangeListener(new DoTasksTabListener(this));

		viewPager = (MyViewPage) findViewById(R.id.vp_container);
		viewPager.setAdapter(new DoTasksPagerAdapter(this
				.getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new DoTasksPageChangeListener(this));
		viewPager.setCurrentItem(0);
		// A limit of 2 keeps both tabs' pages in memory when switching between them.
		viewPager.setOffscreenPageLimit(2);
		
		initTabs();
		// Runs after the listener is set, so DoTasksTabListener is notified of this check if the
		// button wasn't already checked.
		radioGroup.check(R.id.tvAllTasks);

	}

	private void initTabs() {
		rbFirst = (RadioButton) findViewById(R.id.tvAllTasks);
		rbFirst.setOnClickListener(new DoTasksTabClickListener(this, 0));
		rbSecond = (RadioButton) findViewById(R.id.tvDeepTasks);
		rbSecond.setOnClickListener(new DoTasksTabClickListener(this,1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bean);
		context = this;
		activity = this;

		initViews();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 捕获返回按键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// onBack runs when the back key is released, and the event is then still passed on to
			// the superclass.
			onBack();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Opened again on each resume, not only once in onCreate.
		ChatUserSession.open(this, new DoTasksEarnCallback(this));
	}
}
