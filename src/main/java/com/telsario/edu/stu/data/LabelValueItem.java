/*
 * Serializable label and value pair with a selection flag. The constructor sets label and value to
 * "" and selected to false, so a fresh item returns no nulls from its getters.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

public class LabelValueItem implements Serializable{
	private String label;
	private String value;
	private boolean selected;
	
	
	public LabelValueItem(){
		this.label="";
		this.value="";
		this.selected=false;
	}
	
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public boolean isSelected() {
		return selected;
	}
	
	

}
