/*
 * Closes the given activity whenever a broadcast reaches this receiver. The context and intent are
 * not looked at.
 */
package com.telsario.edu.stu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityFinishReceiver extends BroadcastReceiver {
	final BaseActivity activity;
	
	ActivityFinishReceiver(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
