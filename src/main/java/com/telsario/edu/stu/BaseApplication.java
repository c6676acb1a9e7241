package com.telsario.edu.stu;

import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;

/**
 * The application: holds the current user, kept in the database through DbManager, and the values
 * that the requests send as headers.
 */
public class BaseApplication extends Application {
	/**
	 * Null until first read; getUserAccount then loads the saved user from the database and keeps
	 * it here.
	 */
	private static UserAccount userAccount = null;

	public static String pushTag = "";
	public static String pno = "";
	public static String version = "";
	public static String tel = "";
	public static String imsi = "";

	/**
	 * Whether the user lets the app locate the city.
	 */
	public static boolean locationEnabled = true;
	/**
	 * Whether the teacher tab still has to locate the city.
	 */
	public static boolean needLocate = true;

	/**
	 * The Baidu map engine, made by LocationHelper; the last screen to close destroys it.
	 */
	public BMapManager mapManager = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Cleared on each start so the first getUserAccount reads what DbManager has saved.
		userAccount = null;
		// DbManager is initialised before anything can reach getUserAccount, which reads through
		// it.
		DbManager.getInstance().init(this);
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The current user: the one set last in this run, else the one saved on the device, else null.
	 */
	public static UserAccount getUserAccount() {
		// Only a null value goes to the database, so while no user is saved every call queries
		// again.
		if (userAccount == null) {
			userAccount = DbManager.getInstance().getUser();
		}
		return userAccount;
	}

	public static boolean hasUserAccount() {
		return getUserAccount() != null;
	}

	/**
	 * Makes the user current and saves it on the device.
	 */
	public static void setUserAccount(UserAccount user) {
		// Set in memory first, so later reads return this user without touching the database.
		userAccount = user;
		DbManager.getInstance().saveUser(user);
	}
}
