package com.telsario.stub;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in's users: password login and the start check.
 */
public class Accounts {
	public static class User {
		public String id, clientId, name, password, nickname = "", grade = "", school = "", phone = "", icon = "";
		public int balance;
	}

	public final Map<String, User> users = new LinkedHashMap<>();
	private final AtomicInteger ids = new AtomicInteger(1000);

	/** The app's version that must update, and the newest one; the APK and splash picture. */
	public String minVersion = "0", latestVersion = "0", apkUrl = "http://api.example/download/stu.apk", updateHint = "";
	public String pictureTime = "", pictureUrl = "";

	Accounts(Backend backend) {
		backend.route("/Student/User/Login.aspx", this::login);
		backend.route("/Student/User/Check.aspx", this::check);
	}

	public User add(String name, String password) {
		User user = new User();
		user.id = String.valueOf(ids.incrementAndGet());
		user.clientId = String.valueOf(ids.incrementAndGet());
		user.name = name;
		user.password = password;
		users.put(name, user);
		return user;
	}

	public static String userinfo(User user) {
		return "<userinfo>" + Backend.tag("clientid", user.clientId) + Backend.tag("id", user.id)
				+ Backend.tag("username", user.name) + Backend.tag("icon", user.icon) + Backend.tag("nickname", user.nickname)
				+ Backend.tag("grade", user.grade) + Backend.tag("school", user.school) + Backend.tag("phone", user.phone)
				+ Backend.tag("fee", user.balance) + "</userinfo>";
	}

	private String login(Map<String, String> p) {
		User user = users.get(p.getOrDefault("UN", ""));
		if (user == null || !user.password.equals(p.get("PWD"))) {
			return Backend.reply("0", "用户名或密码错误", "");
		}
		return Backend.reply("1", "", userinfo(user));
	}

	/**
	 * A device without an account gets a guest account; an older version is told to update.
	 */
	private String check(Map<String, String> p) {
		User user = add("guest" + ids.incrementAndGet(), "");
		users.remove(user.name);
		String version = p.getOrDefault("V", "");
		String mode = compare(version, minVersion) < 0 ? "1" : compare(version, latestVersion) < 0 ? "2" : "0";
		return Backend.reply("1", "", userinfo(user)
				+ "<picture>" + Backend.tag("updatetime", pictureTime) + Backend.tag("pictureurl", pictureUrl)
				+ Backend.tag("apkurl", pictureUrl) + "</picture>"
				+ "<version>" + Backend.tag("exitmode", mode) + Backend.tag("hint", updateHint) + Backend.tag("url", apkUrl) + "</version>");
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
			int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (u != v) {
				return Integer.compare(u, v);
			}
		}
		return 0;
	}
}
