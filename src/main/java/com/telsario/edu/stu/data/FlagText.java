/*
 * Pairs a text with a boolean flag, starting as "" and false; only the setters change them.
 */
package com.telsario.edu.stu.data;

public class FlagText {
	public FlagText(){
		this.text="";
		this.flag=false;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public boolean isFlag() {
		return flag;
	}
	private String text;
	private boolean flag;
}
