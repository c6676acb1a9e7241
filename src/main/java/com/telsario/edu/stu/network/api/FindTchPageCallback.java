package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.ChoiceGroup;

/**
 * One page of teachers: level is the page number, mode the page count, items the UserInfo rows.
 * A failed request gives null.
 */
public interface FindTchPageCallback {
	/**
	 * page is null with failed false when the reply failed to parse.
	 */
	public void onFindTchPage(ChoiceGroup page, boolean failed);
}
