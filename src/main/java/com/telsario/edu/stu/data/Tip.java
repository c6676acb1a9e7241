/*
 * Holds a label and a hint, both starting as empty strings, and an optional owner with a getter
 * and setter.
 */
package com.telsario.edu.stu.data;

public class Tip {
	private Credentials owner;
	private String label = "";
	private String hint = "";
	
	public String getLabel() {
		return label;
	}
	
	public void setOwner(Credentials owner) {
		this.owner=owner;
	}
	public void setLabel(String label) {
		this.label=label;
	}
	public String getHint() {
		return hint;
	}
	public void setHint(String hint) {
		this.hint=hint;
	}
	public Credentials getOwner() {
		return owner;
	}

}
