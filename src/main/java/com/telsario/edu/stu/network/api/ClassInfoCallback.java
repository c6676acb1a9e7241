package com.telsario.edu.stu.network.api;

import java.util.List;

/**
 * Receives the price list of a question class: Tag2 items, name "photo" or "video", type the price
 * in beans. A failed request gives null and failed true.
 */
public interface ClassInfoCallback {
	/**
	 * From HomeworkApi, priceItems is the loader's own list, not a copy.
	 */
	public void onClassInfoLoaded(List priceItems, boolean failed);
}
