package com.telsario.edu.stu.net.api;

import com.telsario.edu.stu.data.PageInfo;

/**
 * One page of news: BoBaoItem rows. A failed request gives null.
 */
public interface BoBaoListListener {
	/**
	 * page is also null when the server rejects the request or the reply fails to parse, with
	 * failed false.
	 */
	public void onBoBaoList(PageInfo page, boolean failed);
}
