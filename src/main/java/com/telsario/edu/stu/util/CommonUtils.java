package com.telsario.edu.stu.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;

import com.telsario.edu.stu.download.NetworkUtils;

/**
 * Helpers that the screens share: toasts, the one loading dialog, network state, input checks,
 * files and the SIM's carrier.
 */
public class CommonUtils {
	/**
	 * Whether sounds are on (the ringtone setting); SoundPlayer reads it.
	 */
	public static boolean showNetworkToast = true;

	/**
	 * One loading dialog for the whole app. It holds the activity that showed it until
	 * dismissLoading clears it.
	 */
	private static ProgressDialog loadingDialog = null;

	public static void setShowNetworkToast(boolean show) {
		showNetworkToast = show;
	}

	public static void showToast(Context context, String text) {
		if (context != null && !TextUtils.isEmpty(text)) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}

	/**
	 * The network state; when it is down and notify is set, says so.
	 */
	public static boolean checkNetworkAndNotify(Context context, boolean notify) {
		boolean available = isNetworkAvailable(context);
		if (!available && notify) {
			showToast(context, "网络不可用，请检查网络设置");
		}
		return available;
	}

	public static void showLoading(Activity activity) {
		showLoadingWithMessage(activity, "正在加载...");
	}

	/**
	 * Shows the loading dialog, closing the one shown before.
	 */
	public static void showLoadingWithMessage(Activity activity, String message) {
		// Closes the old dialog even when the new activity is finishing, so a dialog from an
		// earlier screen does not stay up.
		dismissLoading();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		loadingDialog = new ProgressDialog(activity);
		loadingDialog.setMessage(message);
		// The back key can close it, but loadingDialog stays set. The next dismissLoading then
		// dismisses it again, which the catch tolerates.
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

	public static void dismissLoading() {
		if (loadingDialog != null) {
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			loadingDialog = null;
		}
	}

	/**
	 * Shakes a view, to point at a field left empty or wrong.
	 */
	public static void startViewAnimation(Context context, View view) {
		if (view == null) {
			return;
		}
		// Moves 10 px right and back. CycleInterpolator(4) repeats that four times within the 500
		// ms.
		TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
		shake.setDuration(500);
		shake.setInterpolator(new CycleInterpolator(4));
		view.startAnimation(shake);
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isValidPhone(String phone) {
		// matches needs the whole string to fit, so spaces or a country prefix fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * Letters and digits, more than 6 and fewer than 16 characters.
	 */
	public static boolean isValidPassword(String password) {
		// 7 to 15 characters, ASCII letters and digits only. Any symbol or space fails.
		return password != null && password.matches("[A-Za-z0-9]{7,15}");
	}

	public static void hideKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(Activity activity) {
		if (activity.getCurrentFocus() != null) {
			hideKeyboard(activity, activity.getCurrentFocus());
		}
	}

	public static int dip2px(Context context, int dip) {
		// The +0.5f rounds to the nearest pixel: 3 dip at density 1.5 is 4.5, giving 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The external storage root, or null when it is not mounted.
	 */
	public static String getSdCardPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return null;
	}

	/**
	 * Size in bytes of a file, or of all the files under a folder.
	 */
	public static long computeSize(File file) {
		// A missing file counts as 0 bytes.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		// listFiles gives null for a folder it cannot read, and that folder then adds 0.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += computeSize(child);
			}
		}
		return size;
	}

	public static void deleteRecursively(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// Children go first because File.delete fails on a non-empty folder. For a plain file
		// listFiles is null and the loop is skipped.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		// The result is ignored, so a file that cannot be deleted stays without notice.
		file.delete();
	}

	public static String getSubscriberId2(Context context) {
		try {
			// Without the phone-state permission getSubscriberId throws. That and any other
			// failure give null.
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return manager.getSubscriberId();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The carrier of an IMSI: "0" China Mobile, "1" China Unicom, "2" China Telecom, else "".
	 */
	public static String getCarrierCode(String imsi) {
		// Shorter than 5 characters leaves no network code to read.
		if (imsi == null || imsi.length() < 5) {
			return "";
		}
		// Only digits 4 and 5 are compared, the code after the 3-digit country code. The country
		// code itself is not looked at.
		String code = imsi.substring(3, 5);
		if (code.equals("00") || code.equals("02") || code.equals("07")) {
			return "0";
		} else if (code.equals("01") || code.equals("06")) {
			return "1";
		} else if (code.equals("03") || code.equals("05")) {
			return "2";
		}
		return "";
	}

	public static String normalizeText(String text) {
		return text == null ? "" : text;
	}

	public static String[] splitPipe(String text) {
		// Returns an empty array, where "".split would give one empty element.
		if (TextUtils.isEmpty(text)) {
			return new String[0];
		}
		// The pipe is escaped because split takes a regex. Trailing empty fields are dropped:
		// "a|b||" gives [a, b].
		return text.split("\\|");
	}

	/**
	 * The bitmap cut to a circle, with a border of the given width.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap, float border) {
		// Cuts the centre square of the shorter side: a 100x60 bitmap gives a 60x60 circle taken
		// from x 20 to 80.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xffffffff);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps the bitmap only where the white circle was drawn, so the corners stay
		// transparent.
		paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, -left, -top, paint);
		if (border > 0) {
			Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setStrokeWidth(border);
			stroke.setColor(0xffffffff);
			// The oval is inset by half the stroke so the whole border stays inside the bitmap.
			canvas.drawOval(new RectF(border / 2, border / 2, size - border / 2, size - border / 2), stroke);
		}
		return output;
	}
}
