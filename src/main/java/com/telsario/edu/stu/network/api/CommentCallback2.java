package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.PageProgress;

/**
 * Receives one page of the user's comments: org holds ret_code, pageSize the page number, total the
 * page count, items the ScoreItem rows. A failed request gives null.
 */
public interface CommentCallback2 {
	/**
	 * comments is the loader's own object, refilled by each reply.
	 */
	public void onCommentsLoaded(PageProgress comments, boolean failed);
}
