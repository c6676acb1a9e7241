/*
 * Handles the reply to a rating submission in PlayActivity.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;

import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.network.api.CommentCallback;
import com.telsario.edu.stu.util.CommonUtils;

class RatingSubmitCallback implements CommentCallback {
	final PlayActivity activity;
	
	RatingSubmitCallback(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Credentials data, boolean isNetworkErr) {
		CommonUtils.dismissLoading();
		// A null reply or a network error shows a toast asking the user to rate again.
		if(data == null || isNetworkErr) {
			CommonUtils.showToast(activity.mContext, "评价失败，请重新评价！");
		}else{
			// Account "1" locks the rating bar and comment field, hides the popup, returns
			// RESULT_OK and stops playback before finishing; any other value only dismisses the
			// loader.
			if(data.getAccount().equals("1")){
				activity.mRatingBar.setIsIndicator(true);
				activity.mEditContent.setEnabled(false);
				CommonUtils.showToast(activity.mContext, "评价成功，感谢支持！");
				activity.hidePop();
				activity.setResult(Activity.RESULT_OK);
				activity.webview.clearHistory();
				activity.stopPlay();
				activity.finish();
			}
		}
	}
}
