package com.baidu.frontia.activity.share;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Baidu Frontia SDK, which can't be had: the screen WeChat opens to hand back the
 * result of a share. It reads the reply from its intent and closes.
 */
public class FrontiaWeixinShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent();
		finish();
	}

	/**
	 * Returns whether the intent carried a WeChat reply.
	 */
	protected boolean handleIntent() {
		Bundle extras = getIntent() == null ? null : getIntent().getExtras();
		if (extras == null) {
			return false;
		}
		Log.v("Frontia", "weixin reply: " + extras.keySet());
		return true;
	}
}
