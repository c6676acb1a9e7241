package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of teachers: the page number, the page count and the UserInfo rows.
 */
public class TeacherPage {
	private int page = 1;
	private int pageCount = 0;
	private List items = new ArrayList();

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Appends a later page's rows and takes its page number and count.
	 */
	public void append(TeacherPage next) {
		// The page number and count are taken from next, and its rows are appended in place.
		// Appending the same page twice adds its rows twice.
		this.page = next.page;
		this.pageCount = next.pageCount;
		this.items.addAll(next.items);
	}
}
