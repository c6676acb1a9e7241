/*
 * Uploads the URLs queued in activity.uploadUrls one at a time. Each success appends the returned
 * image URL to the comma-separated pendingText and drops the head of the queue. It then sends the
 * next item, or, when the queue is empty, submits the question with the joined text.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.UploadChunkCallback;
import com.telsario.edu.stu.util.CommonUtils;

class ToTchUploadChunkCallback implements UploadChunkCallback {

	final ICheckToTchActivity activity;

	ToTchUploadChunkCallback(ICheckToTchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadChunkResult(String status, String imageUrl, String msg, boolean error) {
		if (status.equals("1")) {
			if (activity.pendingText.equals("")) {
				activity.pendingText = imageUrl;
			} else {
				activity.pendingText = activity.pendingText + "," + imageUrl;
			}
			// Removing the head before the size check keeps the same item from being sent twice.
			activity.uploadUrls.remove(0);
			if (activity.uploadUrls.size() != 0) {
				activity.submitTextQuestion((String) activity.uploadUrls.get(0));
			} else {
				activity.submitQuestion(activity.pendingText);
			}
		} else {
			CommonUtils.dismissLoading();
			CommonUtils.showToast(activity.mContext, msg);
		}
	}
}
