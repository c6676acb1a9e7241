package com.telsario.edu.stu.data;

public class PanelState {

	public String title, subtitle;
	public String icon,link;
	/**
	 * The splash picture's version, its address, and the address that must be set for it to be fetched.
	 */
	public String updateTime, pictureUrl, apkUrl;
	final ViewStateHolder owner;
	/**
	 * owner links back to the holder; the display strings start empty.
	 */
	public PanelState(ViewStateHolder owner){
		this.owner=owner;
		this.title="";
		this.subtitle="";
		this.icon="";
		this.link="";
		this.updateTime="";
		this.pictureUrl="";
		this.apkUrl="";
	}
}
