package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.ChoiceGroup;

/**
 * The recommended teachers: items are UserInfo rows. A failed request gives null.
 */
public interface TeacherPageCallback {
	/**
	 * A parse error or a non-success ret_code also gives null, with failed false.
	 */
	public void onTeacherPageLoaded(ChoiceGroup page, boolean failed);
}
