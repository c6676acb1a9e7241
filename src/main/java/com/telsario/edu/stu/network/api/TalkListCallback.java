/*
 * Receives the parsed PageState of talk entries, or null on failure.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.PageState;

public interface TalkListCallback {

	public void onTalkListLoaded(PageState talkList, boolean serialized);
}
