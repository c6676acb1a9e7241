/*
 * Receives the parsed ExamSection of cities, or null when loading fails.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.ExamSection;

public interface CityListCallback {

	public void onCityListLoaded(ExamSection cityList, boolean serialized);
}
