package com.telsario.edu.stu.net.api;

import com.telsario.edu.stu.data.FeedbackPage;

/**
 * One page of the user's feedback. A failed request gives null.
 */
public interface FeedbackListListener {
	/**
	 * page is also null when the server rejects the request or the reply fails to parse, with
	 * failed false.
	 */
	public void onFeedbackList(FeedbackPage page, boolean failed);
}
