package com.igexin.sdk;

/**
 * Stand-in for the Getui push SDK, which can't be had: one tag that pushes can be aimed at.
 */
public class Tag {
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
