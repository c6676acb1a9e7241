/*
 * Holds an account, a header and a footer, all null at first. initHeader and initFooter each
 * replace their part with fresh state owned by this holder.
 */
package com.telsario.edu.stu.data;

public class ViewStateHolder {
	public ViewStateHolder(){
		this.account=null;
		
		this.header=null;
		this.footer=null;
	}
	public UserAccount account;
	public PanelState header;
	public void initHeader(){
		this.header=new PanelState(this);
	}
	public void initFooter(){
		this.footer=new FooterState(this);
	}
	public FooterState footer;
}
