/*
 * Treats null and whitespace-only text, such as " ", as blank.
 */
package com.telsario.edu.stu.util;

public class StringUtils {
	public static boolean isBlank(CharSequence str) {
		if (str == null) {
			return true;
		}
		return "".equals(str.toString().trim());
	}
}
