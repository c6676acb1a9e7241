package com.telsario.edu.stu.net.api;

import com.telsario.edu.stu.data.TeacherPage;

/**
 * One page of the teachers of a subject. A failed request gives null.
 */
public interface TeacherPageListener {
	/**
	 * page is also null when the reply fails to parse, with failed false.
	 */
	public void onTeacherPage(TeacherPage page, boolean failed);
}
