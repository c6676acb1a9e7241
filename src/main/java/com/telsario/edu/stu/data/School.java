package com.telsario.edu.stu.data;

/**
 * A school as the school list gives it: the title is the school id, the content its name. A school
 * typed in by the user has a name and no id.
 */
public class School extends TitledContent {

	/**
	 * The id is read from the title. A school typed in by the user has none set.
	 */
	public String getId() {
		return getTitle();
	}

	public void setId(String id) {
		setTitle(id);
	}

	public String getName() {
		return getContent();
	}

	public void setName(String name) {
		setContent(name);
	}
}
