/*
 * Activity that passes incoming WeChat intents to the Frontia share base class and returns its
 * result unchanged.
 */
package com.telsario.edu.stu.wxapi;

import com.baidu.frontia.activity.share.FrontiaWeixinShareActivity;

public class WXEntryActivity extends FrontiaWeixinShareActivity {

	@Override
	protected boolean handleIntent() {
		boolean handled = super.handleIntent();
		return handled;
	}
}
