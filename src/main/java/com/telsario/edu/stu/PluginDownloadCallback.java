/*
 * Passes the plugin download's outcome to ConditionChecks as a plain boolean.
 */
package com.telsario.edu.stu;

import com.telsario.edu.stu.download.DownloadCallback;
import com.telsario.edu.stu.model.DownloadItem;

/**
 * The end of the offer-wall plugin's download.
 */
class PluginDownloadCallback implements DownloadCallback {
	@Override
	public void onDownloadFinished(Boolean success, DownloadItem item) {
		// A null result counts as failure, so the plugin's update time is left unchanged.
		ConditionChecks.onPluginDownloaded(success != null && success.booleanValue());
	}
}
