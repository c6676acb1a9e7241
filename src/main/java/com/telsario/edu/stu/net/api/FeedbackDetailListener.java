package com.telsario.edu.stu.net.api;

import java.util.List;

/**
 * The replies to one feedback, FeedbackItem rows with content and time. A failed request gives
 * null.
 */
public interface FeedbackDetailListener {
	/**
	 * replies is also null when ret_code is not "1" or parsing fails, with failed false.
	 */
	public void onFeedbackReplies(List replies, boolean failed);
}
