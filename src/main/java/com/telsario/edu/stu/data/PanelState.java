package com.telsario.edu.stu.data;

public class PanelState {

	public String title, subtitle;
	public String icon,link;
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
	}
}
