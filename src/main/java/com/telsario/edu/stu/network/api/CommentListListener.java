package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.PageProgress;

/**
 * Receives the comments of one question: ScoreItem rows (score 0-10, remark, time, code = the
 * commenter's avatar URL). A failed request gives null.
 */
public interface CommentListListener {
	/**
	 * comments may be partly filled when parsing stopped early; failed stays false.
	 */
	public void onCommentList(PageProgress comments, boolean failed);
}
