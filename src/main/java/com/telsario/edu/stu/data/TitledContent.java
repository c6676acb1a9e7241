/*
 * Serializable title and content pair with a checked mark, starting as "", "" and false. checked
 * has no accessor here, so it keeps its initial value.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

public class TitledContent implements Serializable{
	private String title;
	private String content;
	public String getTitle() {
		return title;
	}
	public TitledContent(){
		title="";
		content="";
		checked=false;
	}
	private boolean checked;
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
