/*
 * Receives the parsed list of grades, or null when loading fails.
 */
package com.telsario.edu.stu.network.api;

import java.util.List;

public interface GradeListCallback {

	public void onGradeListLoaded(List grade, boolean serialized);
}
