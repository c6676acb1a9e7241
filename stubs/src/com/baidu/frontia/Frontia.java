package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.api.FrontiaAuthorization;

/**
 * Stand-in for the Baidu Frontia SDK, which can't be had: the entry point that hands out the
 * sign-in helper and keeps the account signed in last. No Baidu server is reached.
 */
public class Frontia {
	private static FrontiaAuthorization authorization;
	private static FrontiaUser currentAccount;

	/**
	 * Makes the sign-in helper. The stand-in reaches no server, so the API key is not checked.
	 */
	public static boolean init(Context context, String apiKey) {
		authorization = new FrontiaAuthorization();
		return true;
	}

	/** The helper made by init, or null before init. */
	public static FrontiaAuthorization getAuthorization() {
		return authorization;
	}

	public static void setCurrentAccount(FrontiaUser user) {
		currentAccount = user;
	}

	public static FrontiaUser getCurrentAccount() {
		return currentAccount;
	}
}
