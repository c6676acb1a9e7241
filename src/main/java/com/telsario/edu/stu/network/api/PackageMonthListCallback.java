package com.telsario.edu.stu.network.api;

import java.util.List;

/**
 * The packages on sale as ArticleInfo (title = package id, source = name, link = price in beans,
 * date = picture URL); null when nothing came back.
 */
public interface PackageMonthListCallback {
	/**
	 * A rejected ret_code gives null with failed false; a parse error gives failed true.
	 */
	void onPackageMonthsLoaded(List packages, boolean failed);
}
