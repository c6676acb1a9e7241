/*
 * Paging state holding page, page size, total, a Credentials value and an item list. pageSize
 * starts at 1 and items as an empty list.
 */
package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

public class PageState {

	private int pageSize,total,page;
	private Credentials org;
	private List items;
	/**
	 * Copies page, pageSize, total and org, then appends source's items onto this list, so
	 * repeated copies accumulate. source.items must be non-null. A null source changes nothing,
	 * and this is returned.
	 */
	public PageState copyFrom(PageState source){
		if(source!=null){
			this.page=source.page;
			this.pageSize=source.pageSize;
			this.total=source.total;
			this.org=source.org;
			if(source.items.size()>0){
				for(Object item: source.items){
					this.items.add(item);
				}
			}
		}
		return this;
	}
	public PageState(){
		this.pageSize=1;
		this.items=new ArrayList();
	}
	
	public Credentials getOrg() {
		return this.org;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setOrg(Credentials org) {
		this.org = org;
	}
	public void setItems(List items) {
		this.items = items;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public List getItems() {
		return this.items;
	}
	public void setTotal(int total) {
		this.total = total;
	}
}
