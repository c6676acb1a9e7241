/*
 * Holds a list of SortableItem entries with an optional owner and count, level and mode settings.
 * copyFrom merges another section into this one. replaceItems refills the current list in place,
 * while setItems adopts the caller's list object.
 */
package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

public class ExamSection {
	private Credentials owner; // owner could be null
	private int count;
	private int level = 1;
	private int mode = 0;
	private List items = new ArrayList();
	
  public ExamSection copyFrom(ExamSection src) {
	 if (null == src) {
		 return this;
	 }
	 
	 this.count = src.count;
	 this.level = src.level;
	 this.mode = src.mode;
	 this.owner = src.owner;
	 if (src.items.size() > 0) {
		for (SortableItem rec : (List<SortableItem>) src.items) {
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

	/**
	 * Clears and refills the existing list instead of adopting the argument, so a list obtained
	 * earlier from getItems shows the new contents.
	 */
	public void replaceItems(List items) {
		this.items.clear();
		if (items.size() > 0) {
			for (SortableItem rec : (List<SortableItem>) items) {
				this.items.add(rec);
			}
		}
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
