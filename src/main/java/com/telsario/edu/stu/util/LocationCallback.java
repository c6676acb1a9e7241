/*
 * Gets status "1" with a city, or "0" with an empty string.
 */
package com.telsario.edu.stu.util;

public interface LocationCallback {
	public void onLocationResult(String status, String city);
}
