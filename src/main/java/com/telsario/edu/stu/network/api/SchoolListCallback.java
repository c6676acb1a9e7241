/*
 * Receives the parsed ItemGroup of schools, or null on failure.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.ItemGroup;

public interface SchoolListCallback {

	public void onSchoolListLoaded(ItemGroup schoolList,
			boolean serialized);
}
