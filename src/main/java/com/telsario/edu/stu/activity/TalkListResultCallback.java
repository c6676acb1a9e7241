/*
 * Takes the talk list loaded for SubQuestionAndDetail and hands its items to the activity's talk
 * adapter.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.PageState;
import com.telsario.edu.stu.network.api.TalkListCallback;

/**
 * Shows the follow-up talk of the question, oldest first.
 */
class TalkListResultCallback implements TalkListCallback {
	final SubQuestionAndDetail activity;

	TalkListResultCallback(SubQuestionAndDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onTalkListLoaded(PageState talkList, boolean failed) {
		// A closing screen, a null list or a failed load leaves the adapter's current items
		// unchanged.
		if (activity.isFinishing() || talkList == null || failed) {
			return;
		}
		activity.talkAdapter.setItems(talkList.getItems());
	}
}
