/*
 * Holds a list of items with an optional owner and count, mode and level settings. Only the owner
 * and the list can be read back; count, mode and level have setters only.
 */
package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

public class ItemSet {
	private Credentials owner; // owner could be null
	private int count;
	private int mode;
	private int level = 1;
	private List items = new ArrayList();
	public Credentials getOwner() {
		return owner;
	}
	public void setCount(int count) {
		this.count=count;
	}
	public void setOwner(Credentials owner) {
		this.owner=owner;
	}
	public void setItems(List items) {
		this.items=items;
	}
	public List getItems() {
		return items;
	}
	public void setLevel(int level) {
		this.level=level;
	}
	public void setMode(int mode) {
		this.mode=mode;
	}

}
