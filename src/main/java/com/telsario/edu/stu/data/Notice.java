/*
 * Serializable notice with a title, body and read flag. Title and body start empty and the flag
 * starts false, so a new notice is unread.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

public class Notice implements Serializable {

	private String title = "";
	private String body = "";
	private boolean read = false;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public boolean isRead() {
		return read;
	}

}
