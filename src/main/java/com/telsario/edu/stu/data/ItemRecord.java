/*
 * Serializable name, label and count record. count has no setter here, so it stays 0, while name
 * and label start null.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

public class ItemRecord implements Serializable{
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCount() {
		return count;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getLabel() {
		return label;
	}
	private int count;
	private String name,label;
}
