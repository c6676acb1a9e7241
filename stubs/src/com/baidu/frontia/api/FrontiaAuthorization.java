package com.baidu.frontia.api;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.FrontiaUser.FrontiaUserDetail;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Baidu Frontia SDK, which can't be had: QQ / Sina Weibo sign-in. There is no real
 * OAuth: authorize hands back, on the UI thread, an account built from what the app passes, namely
 * the media type, with an id that stays the same for that media type on this install (kept in the
 * app's preferences) and a fresh access token each time. getUserInfo answers with the profile of
 * the current account (Frontia.setCurrentAccount) if it was signed in through the asked media type.
 */
public class FrontiaAuthorization {
	/** The social platforms the app signs in with. */
	public enum MediaType {
		SINAWEIBO, QZONE
	}

	/** Error code when getUserInfo is asked for a platform nobody signed in with. */
	public static final int ERROR_NOT_AUTHORIZED = 1;

	private final Map<String, String> ssoRedirects = new HashMap<String, String>();
	private final Handler ui = new Handler(Looper.getMainLooper());

	/** Records the redirect URL for single sign-on with the platform's own app. */
	public void enableSSO(String mediaType, String redirectUrl) {
		ssoRedirects.put(mediaType, redirectUrl);
	}

	public void authorize(Activity activity, final String mediaType,
			final FrontiaAuthorizationListener.AuthorizationListener listener) {
		SharedPreferences prefs = activity.getSharedPreferences("frontia_accounts", 0);
		String id = prefs.getString(mediaType, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(mediaType, id).commit();
		}
		final FrontiaUser user = new FrontiaUser(id, mediaType, UUID.randomUUID().toString());
		ui.post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(user);
			}
		});
	}

	public void getUserInfo(final String mediaType,
			final FrontiaAuthorizationListener.UserInfoListener listener) {
		final FrontiaUser user = Frontia.getCurrentAccount();
		ui.post(new Runnable() {
			@Override
			public void run() {
				if (user == null || !user.getMediaType().equals(mediaType)) {
					listener.onFailure(ERROR_NOT_AUTHORIZED, "not authorized: " + mediaType);
					return;
				}
				String name = mediaType.toLowerCase() + "_" + user.getId().substring(0, 6);
				listener.onSuccess(new FrontiaUserDetail(user, name, ""));
			}
		});
	}

	/**
	 * The stand-in opens no sign-in screen, so no result comes back to the activity: nothing to do.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
