/*
 * Paging state: page number, page size, total, count, a Credentials value and the list of items
 * gathered so far. pageSize starts at 1 and items as an empty list.
 */
package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

public class PageProgress {

	private int pageSize,total,page,count;
	private Credentials org;
	private List items;
	public int getCount() {
		return this.count;
	}
	/**
	 * Copies page, pageSize, total and the org reference from source, then appends source's items
	 * onto this list rather than replacing it. count is not copied. Example: 2 items here plus 3
	 * in source gives 5. source.items must be non-null. A null source changes nothing, and this is
	 * returned for chaining.
	 */
	public PageProgress copyFrom(PageProgress source){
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
	public PageProgress(){
		this.pageSize=1;
		this.items=new ArrayList();
	}
	
	
	public void setCount(int count) {
		this.count = count;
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
	
	public void setPage(int page) {
		this.page = page;
	}
	public int getTotal() {
		return total;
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
	public Credentials getOrg() {
		return this.org;
	}
}
