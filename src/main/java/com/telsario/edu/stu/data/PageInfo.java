package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: the page number (from 1), the page count, the item count and the page's
 * items.
 */
public class PageInfo {
	/**
	 * Pages count from 1. The page count and item count stay 0 until set.
	 */
	private int currentPage = 1;
	private int totalPages = 0;
	private int totalCount = 0;
	private List items = new ArrayList();

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List getItems() {
		return items;
	}

	/**
	 * The list is kept as given. A null list makes getItems return null.
	 */
	public void setItems(List items) {
		this.items = items;
	}
}
