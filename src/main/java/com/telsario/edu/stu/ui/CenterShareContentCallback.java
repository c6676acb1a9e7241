/*
 * Receives the share content requested by shareApp. When the reply's category account is "1", it
 * hands the content to the fragment's share method; otherwise it shows a failure toast.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.data.QuestionDetail;
import com.telsario.edu.stu.network.api.ShareContentCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * Shares the loaded text and link: the reply's content is in hint, its link in note.
 */
class CenterShareContentCallback implements ShareContentCallback {
	final PersonalCenterFragment fragment;

	CenterShareContentCallback(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(QuestionDetail result, boolean hasError) {
		// Runs before the isAdded check, so the loading dialog from shareApp closes even after the
		// fragment is gone.
		CommonUtils.dismissLoading();
		if (!fragment.isAdded()) {
			return;
		}
		if (result != null && !hasError && result.getCategory() != null
				&& "1".equals(result.getCategory().getAccount())) {
			fragment.share(result.getHint(), result.getNote());
		} else {
			CommonUtils.showToast(fragment.activity, "获取分享内容失败");
		}
	}
}
