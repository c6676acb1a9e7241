/*
 * Holds a list of UserInfo records with an optional owner and count, mode and level settings.
 * copyFrom merges another group into this one, and setItems replaces the whole list object.
 */
package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

public class ChoiceGroup {
	private Credentials owner; // owner could be null
	private int count;
	private int mode;
	private int level = 1;
	private List items = new ArrayList();
	public int getLevel() {
		return level;
	}
	/**
	 * A null source leaves this group unchanged. Records are appended after any already held, so
	 * copying twice or into a non-empty group keeps duplicates; returns this for chaining.
	 */
	public ChoiceGroup copyFrom(ChoiceGroup src) {
		 if (null == src) {
			 return this;
		 }
		 this.count = src.count;
		 this.level = src.level;
		 this.mode = src.mode;
		 this.owner = src.owner;
		 if (src.items.size() > 0) {
		 for (UserInfo rec : (List<UserInfo>) src.items) {
			 this.items.add(rec);
		 }
		 }
		 return this;
	  }
	public void setItems(List items) {
		this.items=items;
	}
	
	public void setCount(int count) {
		this.count=count;
	}
	public void setLevel(int level) {
		this.level=level;
	}
	public void setOwner(Credentials owner) {
		this.owner=owner;
	}
	public int getMode() {
		return mode;
	}
	public List getItems() {
		return items;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}

}
