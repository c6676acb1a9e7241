/*
 * Saves the last chosen grade and subject, both ids and names, into the private
 * "lastselectedgradeandclass" preferences and commits synchronously.
 */
package com.telsario.edu.stu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class GradeClassPrefs {
	private static SharedPreferences prefs;

	/**
	 * The first context passed opens the file and the result is kept in a static field. Later
	 * calls reuse it whatever context they pass.
	 */
	public static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("lastselectedgradeandclass",
					Context.MODE_PRIVATE);
		}
		return prefs;
	}

	public static void saveGradeAndClass(Context context, String gradeId,
			String gradeName, String subjectId, String subjectName) {
		SharedPreferences prefs = getPrefs(context);
		Editor editor = prefs.edit();
		editor.putString("gradeid", gradeId);
		editor.putString("gradename", gradeName);
		editor.putString("subjectid", subjectId);
		editor.putString("subjectname", subjectName);
		editor.commit();
	}
}
