package com.telsario.pay;

import android.content.Context;

/**
 * Looks up the app's resources by name, so the pay classes need no R of their own.
 */
public final class ResourceHelper {
	public static boolean isEmpty(final String text) {
		// Blank text counts as empty too: "  " trims to length 0.
		return text == null || text.trim().length() == 0;
	}

	/**
	 * The id of a resource of the given type ("layout", "id", "style"...) and name; 0 when missing.
	 */
	public static int getResId(final Context context, final String type, final String name) {
		// Looked up in the app's own package, so the pay classes need no resource class of their
		// own.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
