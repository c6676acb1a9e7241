/*
 * Receives the teacher detail result for TchDetailActivity.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.UserInfo;
import com.telsario.edu.stu.network.api.TeacherDetailCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * Shows the loaded teacher; a failed load tells the user and closes the screen.
 */
class TchDetailCallback implements TeacherDetailCallback {
	final TchDetailActivity activity;

	TchDetailCallback(TchDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Credentials result, UserInfo teacherInfo, boolean hasError) {
		CommonUtils.dismissLoading();
		// The loading indicator is dismissed first, so it is cleared even when the screen is
		// already closing and nothing else is done.
		if (activity.isFinishing()) {
			return;
		}
		// Success needs all four conditions: a result, getAccount() equal to "1", a teacher record
		// and no error.
		if (result != null && "1".equals(result.getAccount()) && teacherInfo != null && !hasError) {
			activity.showTeacher(teacherInfo);
		} else {
			// A non-empty getPassword() is shown as the message. When it is null or empty, the
			// fixed failure text is shown instead.
			CommonUtils.showToast(activity.mActivity,
					result != null && result.getPassword() != null && !"".equals(result.getPassword())
							? result.getPassword() : "获取老师信息失败");
			activity.finish();
		}
	}
}
