package com.telsario.edu.stu.data;

public class FooterState {

	public String title, subtitle,copyright,link,tip;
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
	}
}
