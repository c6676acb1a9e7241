/*
 * Serializable item whose natural order comes from sortKey. All strings start as "" and selected
 * starts false.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

public class SortableItem implements Serializable,Comparable{
	private String id,name,sortKey,label,desc;
	private boolean selected;
	public SortableItem(){
		this.id="";
		this.name="";
		this.label="";
		this.sortKey="";
		this.desc="";
		this.selected=false;
	}
	
	/**
	 * Compares sortKey, not name, and ignores case. Example: "apple" against "Banana" gives a
	 * negative result, so sorting puts apple first. Both keys must be non-null.
	 */
	public int compareByName(SortableItem item){
		return this.getSortKey().compareToIgnoreCase(item.getSortKey());
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	@Override
	public int compareTo(Object another) {
		// Passing any other type throws ClassCastException.
		SortableItem item=(SortableItem)another;
		return this.compareByName(item);
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
