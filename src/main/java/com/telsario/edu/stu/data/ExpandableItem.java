/*
 * List row tied to a fixed parent TreeNode, which only the constructor sets. expanded and selected
 * start false, and the text fields start null.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

public class ExpandableItem implements Serializable{
	public String title;
	public String subtitle;
	
	public String tag;
	public String iconUrl;
	public String extra;
	public String detail;
	
	public boolean expanded,selected;
	
	final TreeNode parent;
	public ExpandableItem(TreeNode parent){
		this.parent=parent;
		this.expanded=false;
		this.selected=false;
	}
}
