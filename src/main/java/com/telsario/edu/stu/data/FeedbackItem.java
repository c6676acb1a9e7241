/*
 * Holds one feedback or reply: strings for id, title, content, image URL and time, plus a reply
 * count. The strings start as "" and the count as 0, so FeedbackListAdapter shows 暂无回复 for an item
 * whose count was never set. Setters store values as given, null included.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

/**
 * One feedback the user sent, or one reply to it (a reply has content and time only).
 */
public class FeedbackItem implements Serializable {
	private String id = "";
	private String title = "";
	private String content = "";
	private String imageUrl = "";
	private String time = "";
	private int replyCount = 0;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
}
