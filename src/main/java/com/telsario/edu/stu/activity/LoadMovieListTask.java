/*
 * Fetches the content at the activity's movieUrl into its movielist field, then sends message 0 to
 * the activity's handler, which sets up the web view from that data.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.HttpUtil;

class LoadMovieListTask implements Runnable {
	final PlayActivity activity;
	
	LoadMovieListTask(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
            activity.movielist = HttpUtil.readUrlContent(activity.movieUrl);
            Log.e("DAI", "movieUrl:" + activity.movieUrl);
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
        	// On any failure it shows a failure toast and sends no message, so the web view is not
        	// set up.
        	CommonUtils.showToast(activity.mContext, "数据获取失败");
        }
	}
}
