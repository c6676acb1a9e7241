/*
 * Holds a list of TitledContent entries with an optional owner and count, level and mode settings.
 * copyFrom merges another group into this one, and setItems replaces the list object outright.
 */
package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
	private Credentials owner; // owner could be null
	private int count;
	private int level = 1;
	private int mode = 0;
	private List items = new ArrayList();
	
  public ItemGroup copyFrom(ItemGroup src) {
	 if (null == src) {
		 return this;
	 }
	 
	 this.count = src.count;
	 this.level = src.level;
	 this.mode = src.mode;
	 this.owner = src.owner;
	 // Entries are appended after any this group already holds, so copying into a non-empty group
	 // keeps both sets.
	 if (src.items.size() > 0) {
		for (TitledContent rec : (List<TitledContent>) src.items) {
			this.items.add(rec);
		}
	 }
	 return this;
  }

	public Credentials getOwner() {
		return owner;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setOwner(Credentials owner) {
		this.owner = owner;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public List getItems() {
		return items;
	}

}
