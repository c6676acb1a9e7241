package com.telsario.edu.stu;

import android.content.Context;
import android.widget.Toast;

import com.telsario.edu.stu.condition.Condition;
import com.telsario.edu.stu.condition.ConditionQueue;
import com.telsario.edu.stu.config.MethodNames;
import com.telsario.edu.stu.config.PluginConstants;
import com.telsario.edu.stu.config.PrefsStore;
import com.telsario.edu.stu.config.SdkDefaults;
import com.telsario.edu.stu.download.DownloadManager2;
import com.telsario.edu.stu.model.DownloadItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;

import dalvik.system.DexClassLoader;

/**
 * The offer wall (魔豆墙). Its code is a plugin, the class MethodNames.getWallPluginClassName(),
 * downloaded from PluginConstants.getPluginDownloadUrl() and loaded at run time; the app id and
 * secret are kept in PrefsStore, where the plugin reads them. A call made before the plugin is
 * loaded waits in ConditionQueue and runs, through Condition, once it is; a loaded plugin is called
 * by the method names of MethodNames.
 */
public class ConditionChecks {
	private static Context context = null;
	private static Class plugin = null;
	/**
	 * True while a download runs, so repeated calls do not start a second one.
	 */
	private static boolean loading = false;
	/** The wall was asked for while the plugin could not be loaded. */
	private static boolean showPending = false;

	public static void init(Context ctx, String appId, String appSecret) {
		// The application context is kept because this static field outlives every screen.
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		PrefsStore.setAppProdId(context, appId);
		PrefsStore.setAppSecret(context, appSecret);
		// loadPlugin returns at once while context is null, so calls queued before init wait until
		// this runs.
		loadPlugin();
	}

	/**
	 * Shows the offer wall (showAppOffers).
	 */
	public static boolean check(UserState notifier) {
		if (plugin != null) {
			return checkUserState(notifier);
		}
		// The show request waits in the queue; showPending lets a failed load tell the user
		// instead of staying silent.
		showPending = true;
		return enqueue(new Condition(MethodNames.getInstance().getShowOffersName(), notifier, null));
	}

	/**
	 * The user the wall's points belong to (setUserParam).
	 */
	public static boolean setUserId(String userId) {
		if (plugin != null) {
			return applyString(userId);
		}
		return enqueue(new Condition(MethodNames.getInstance().getUserParamName(), userId, null));
	}

	/**
	 * A queued call always reports false because nothing has run yet. loadPlugin does nothing
	 * while a plugin is loaded or a load is under way.
	 */
	private static boolean enqueue(Condition condition) {
		ConditionQueue.getInstance().addCondition(condition);
		loadPlugin();
		return false;
	}

	private static File pluginDir() {
		return context.getDir("wall", Context.MODE_PRIVATE);
	}

	private static File pluginJar() {
		return new File(pluginDir().getPath() + PluginConstants.getPluginPathSuffix() + PluginConstants.getJarSuffix());
	}

	/**
	 * Loads the plugin kept on the device while it is fresh, else downloads it first.
	 */
	static void loadPlugin() {
		if (context == null || plugin != null || loading) {
			return;
		}
		File jar = pluginJar();
		// Milliseconds since the last successful download. A jar this old or older than
		// SdkDefaults.getCacheExpiryMs() is downloaded again.
		long age = System.currentTimeMillis() - PrefsStore.getPluginUpdateTime(context).getTime();
		if (jar.isFile() && age < SdkDefaults.getCacheExpiryMs()) {
			openPlugin();
			return;
		}
		// Stays true until onPluginDownloaded, so no second download starts meanwhile.
		loading = true;
		DownloadManager2.getInstance().enqueue(context,
				new DownloadItem(PluginConstants.getPluginDownloadUrl(), jar), new PluginDownloadCallback());
	}

	/**
	 * The download's end: a fresh plugin is loaded; without one, an older copy is, if any.
	 */
	static void onPluginDownloaded(boolean success) {
		// Cleared first so a later call can try again if this attempt loads nothing.
		loading = false;
		if (success) {
			// The time is stamped only on success, so after a failure the old jar keeps its age
			// and the next load downloads again.
			PrefsStore.setPluginUpdateTime(context, new Date());
		}
		// A failed download may still leave the previous jar, and that copy is loaded.
		if (pluginJar().isFile()) {
			openPlugin();
		} else if (showPending) {
			showPending = false;
			Toast.makeText(context, "积分墙加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	private static void openPlugin() {
		try {
			// The optimized dex goes to pluginDir. This app's loader is the parent, so the plugin
			// sees this package's listener interfaces as the same types.
			DexClassLoader loader = new DexClassLoader(pluginJar().getPath(), pluginDir().getPath(), null,
					ConditionChecks.class.getClassLoader());
			plugin = loader.loadClass(MethodNames.getInstance().getWallPluginClassName());
			call(MethodNames.getInstance().getVersionName(), new Object[] { PluginConstants.getSdkVersion() });
		} catch (Throwable e) {
			e.printStackTrace();
			// Reset so later calls queue and try the load again.
			plugin = null;
			if (showPending) {
				showPending = false;
				Toast.makeText(context, "积分墙加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// showPending is cleared before the queue runs, because the queued show call itself opens
		// the wall.
		showPending = false;
		ConditionQueue.getInstance().runAll();
	}

	/**
	 * Calls the plugin's static method of this name taking these arguments; false when there is no
	 * plugin or no such method, or it fails; else its Boolean answer, true for any other.
	 */
	private static boolean call(String name, Object[] args) {
		if (plugin == null) {
			return false;
		}
		// Matched by name and argument count only; the first such method wins. A wrong argument
		// type makes invoke throw, and that gives false.
		for (Method method : plugin.getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				try {
					Object result = method.invoke(null, args);
					// A void method returns null, and null counts as success.
					return !(result instanceof Boolean) || ((Boolean) result).booleanValue();
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return false;
	}

	private static MethodNames names() {
		return MethodNames.getInstance();
	}

	public static boolean checkUserState(UserState notifier) {
		return call(names().getShowOffersName(), new Object[] { context, notifier });
	}

	public static boolean checkClassState(ClassState notifier) {
		return call(names().getGetPointsName(), new Object[] { notifier });
	}

	public static boolean checkTimeRange(int points, TimeRange notifier) {
		return call(names().getSpendPointsName(), new Object[] { Integer.valueOf(points), notifier });
	}

	public static boolean checkQuestionSpec(int points, QuestionSpec notifier) {
		return call(names().getAwardPointsName(), new Object[] { Integer.valueOf(points), notifier });
	}

	public static boolean applyString(String userParam) {
		return call(names().getUserParamName(), new Object[] { userParam });
	}

	public static boolean checkExamState(ExamState notifier) {
		return call(names().getAdSourceName(), new Object[] { notifier });
	}

	public static boolean verifyExamState(ExamState notifier) {
		return call(names().getAdSourceListName(), new Object[] { notifier });
	}

	public static boolean checkStringRule(String adId) {
		return call(names().getAdEffectName(), new Object[] { adId });
	}

	public static boolean applyStudentState(StudentState listener) {
		return call(names().getEarnPointsListenerName(), new Object[] { listener });
	}

	public static boolean checkStringFlag(String adId) {
		return call(names().getAppSignInEffectName(), new Object[] { adId });
	}

	public static boolean runDefaultAction() {
		return call(names().getFeedbackName(), new Object[] { context });
	}
}
