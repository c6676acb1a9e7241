/*
 * Holds a news entry's id, title, summary, link and time as plain strings. Each starts as "", so
 * an unset field reads as empty text rather than null. A setter stores whatever it gets, null
 * included.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

/**
 * One news ("播报") entry; link is the page its detail shows.
 */
public class BoBaoItem implements Serializable {
	private String id = "";
	private String title = "";
	private String summary = "";
	private String link = "";
	private String time = "";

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

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
