package com.telsario.edu.stu.network.api;

import java.util.List;

/**
 * The banners of one place: ResourceInfo rows with imageUrl, stem ("1" = opens tip), tip (the
 * link) and chapter (the title). A failed request gives null.
 */
public interface AdListCallback {
	/**
	 * adList is null with failed false when ret_code was not "1".
	 */
	public void onAdListLoaded(List adList, boolean failed);
}
