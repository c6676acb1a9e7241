/*
 * Uploads the photos queued in activity.photoPaths one after another. Each success adds the
 * returned label to the comma-separated remark and drops the head of the queue. It then uploads
 * the next path, or, once the queue is empty, submits the question with the joined remark.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.UploadChunkCallback;
import com.telsario.edu.stu.util.CommonUtils;

class ImageUploadCallback implements UploadChunkCallback {

	final ICheckActivity activity;

	ImageUploadCallback(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadChunkResult(String status, String label,
			String message, boolean error) {
		if (status.equals("1")) {
			if (activity.remark.equals("")) {
				activity.remark = label;
			} else {
				activity.remark = activity.remark + "," + label;
			}
			// The head must be removed before the size check, otherwise the same path would be
			// uploaded again.
			activity.photoPaths.remove(0);
			if (activity.photoPaths.size() != 0) {
				activity.submitQuestionImage((String) activity.photoPaths.get(0));
			} else {
				activity.submitQuestion(activity.remark);
			}
		} else {
			// A failure stops the chain with the remaining paths still queued.
			CommonUtils.dismissLoading();
			CommonUtils.showToast(activity.mContext, message);
		}
	}
}
