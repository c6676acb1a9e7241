/*
 * Serializable pair of an integer type and a name, with a getter and setter for each.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

public class Tag2 implements Serializable {
	private int type;
	private String name;
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	
}
