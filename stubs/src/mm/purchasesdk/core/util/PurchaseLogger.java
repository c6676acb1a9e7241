package mm.purchasesdk.core.util;

import android.util.Log;

/**
 * Stand-in for the China Mobile MM purchase SDK, which can't be had: its log. Errors are always
 * written; info lines only after setup().
 */
public class PurchaseLogger {
	private static boolean verbose;

	public static void setup() {
		verbose = true;
	}

	public static void info(String tag, String message) {
		if (verbose) {
			Log.i(tag, message);
		}
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
