package com.telsario.edu.stu.data;

/**
 * A grade as the grade list gives it: the notice's title is the grade id, its body the name.
 */
public class Grade extends Notice {

	/**
	 * The id is the notice title, so setId and setTitle change the same value.
	 */
	public String getId() {
		return getTitle();
	}

	public void setId(String id) {
		setTitle(id);
	}

	public String getName() {
		return getBody();
	}

	public void setName(String name) {
		setBody(name);
	}
}
