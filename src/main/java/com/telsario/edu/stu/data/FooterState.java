package com.telsario.edu.stu.data;

public class FooterState {

	public String title, subtitle,copyright,link,tip;
	/**
	 * The start check's verdict: exitMode "1" forced update, "2" optional update; hint the dialog's
	 * text; url the APK's address.
	 */
	public String exitMode, hint, url;
	final ViewStateHolder owner;
	/**
	 * owner links back to the holder; all display strings start empty.
	 */
	public FooterState(ViewStateHolder owner){
		this.owner=owner;
		this.title="";
		this.subtitle="";
		this.copyright="";
		this.link="";
		this.tip="";
		this.exitMode="";
		this.hint="";
		this.url="";
	}
}
