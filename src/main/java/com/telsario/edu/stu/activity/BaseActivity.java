package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import cn.dm.android.DMOfferWall;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.ConditionChecks;

import net.youmi.android.offers.OffersManager;

/**
 * The frame of the app's screens: the fields they share, the back action, and the receiver that
 * closes every screen when the app exits.
 */
public class BaseActivity extends FragmentActivity {
	public Context mContext;
	public Activity mActivity;
	public LayoutInflater mInflater;
	public BaseApplication mApplication;

	private ActivityFinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mActivity = this;
		mInflater = LayoutInflater.from(this);
		mApplication = (BaseApplication) getApplication();
		// Each screen has its own receiver, so one broadcast closes every open screen.
		finishReceiver = new ActivityFinishReceiver(this);
		// The same action that HomeActivity's exit broadcasts.
		registerReceiver(finishReceiver, new IntentFilter(""));
	}

	@Override
	protected void onDestroy() {
		// Every screen registers in onCreate and must unregister here, or the receiver leaks with
		// the activity.
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	/**
	 * The back button of a screen's title bar.
	 */
	public void onBack() {
		finish();
	}

	public void showToast(String text) {
		com.telsario.edu.stu.util.CommonUtils.showToast(this, text);
	}

	/**
	 * Gives the offer walls the current user's id, so beans earned there reach this user.
	 */
	public void setUserIdForWall() {
		// Needs a current user: getUserAccount returns null when none is saved.
		String userId = BaseApplication.getUserAccount().getUserId();
		OffersManager.getInstance(this).setCustomUserId(userId);
		OffersManager.setUsingServerCallBack(true);
		DMOfferWall.getInstance(this).setUserId(userId);
		com.winad.android.offers.AdManager.setUserID(this, userId);
		// If the plugin is not loaded yet, the id waits in ConditionChecks' queue and is applied
		// once it loads.
		ConditionChecks.setUserId(userId);
	}
}
