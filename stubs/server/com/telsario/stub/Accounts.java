package com.telsario.stub;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in's users: password login, the start check, registration under a generated user name,
 * the SMS codes it issues and checks, forgotten and changed passwords, the bound phone, the push id,
 * and QQ / Sina Weibo accounts bound to users (by platform and openId). The grade and school are set
 * by Teachers (/Student/User/Update.aspx).
 */
public class Accounts {
	public static class User {
		public String id, clientId, name, password, nickname = "", grade = "", school = "", phone = "", icon = "";
		public String addTime = "", lastLoginTime = "", pushId = "";
		public int balance;
	}

	/** A QQ or Weibo account bound to a user, with the access token it last signed in with. */
	public static class Binding {
		public User user;
		public String token;
	}

	public final Map<String, User> users = new LinkedHashMap<>();
	/** Bound social accounts, by platform + ":" + openId. */
	public final Map<String, Binding> bindings = new HashMap<>();
	/** The SMS codes sent and not used yet, by type + ":" + phone (what a phone would receive). */
	public final Map<String, String> codes = new HashMap<>();
	private final AtomicInteger ids = new AtomicInteger(1000);
	private final AtomicInteger names = new AtomicInteger(10000);
	private final SecureRandom random = new SecureRandom();

	/** The app's version that must update, and the newest one; the APK and splash picture. */
	public String minVersion = "0", latestVersion = "0", apkUrl = "http://api.example/download/stu.apk", updateHint = "";
	public String pictureTime = "", pictureUrl = "";

	Accounts(Backend backend) {
		backend.route("/Student/User/Login.aspx", this::login);
		backend.route("/Student/User/Check.aspx", this::check);
		backend.route("/student/validatecode.aspx", this::validateCode);
		backend.route("/Student/User/NewUserName.aspx", this::newUserName);
		backend.route("/Student/User/Register.aspx", this::register);
		backend.route("/Student/User/ResetPassword.aspx", this::resetPassword);
		backend.route("/Student/User/ChangePassword.aspx", this::changePassword);
		backend.route("/Student/User/ChangePhone.aspx", this::changePhone);
		backend.route("/Student/User/ThirdCheck.aspx", this::thirdCheck);
		backend.route("/Student/User/ThirdRegister.aspx", this::thirdRegister);
		backend.route("/Student/User/ThirdLogin.aspx", this::thirdLogin);
		backend.route("/Student/GeTuiSync.aspx", this::pushSync);
	}

	public User add(String name, String password) {
		User user = new User();
		user.id = String.valueOf(ids.incrementAndGet());
		user.clientId = String.valueOf(ids.incrementAndGet());
		user.name = name;
		user.password = password;
		user.addTime = Teachers.now();
		users.put(name, user);
		return user;
	}

	public static String userinfo(User user) {
		return "<userinfo>" + Backend.tag("clientid", user.clientId) + Backend.tag("id", user.id)
				+ Backend.tag("username", user.name) + Backend.tag("icon", user.icon) + Backend.tag("nickname", user.nickname)
				+ Backend.tag("grade", user.grade) + Backend.tag("school", user.school) + Backend.tag("phone", user.phone)
				+ Backend.tag("fee", user.balance) + Backend.tag("lastlogintime", user.lastLoginTime)
				+ Backend.tag("addtime", user.addTime) + "</userinfo>";
	}

	/** The user whose bound phone this is, or null. */
	public User byPhone(String phone) {
		for (User user : users.values()) {
			if (!phone.isEmpty() && phone.equals(user.phone)) {
				return user;
			}
		}
		return null;
	}

	private static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	/** The user named and holding this password; users without a password (made by QQ / Weibo) have none to match. */
	private User authenticate(String name, String password) {
		User user = users.get(name);
		if (user == null || user.password.isEmpty() || !user.password.equals(password)) {
			return null;
		}
		return user;
	}

	/** Whether code is the one last sent to phone for this use; a matching code is used up. */
	private boolean useCode(String type, String phone, String code) {
		String key = type + ":" + phone;
		if (code.isEmpty() || !code.equals(codes.get(key))) {
			return false;
		}
		codes.remove(key);
		return true;
	}

	private String freeName() {
		String name;
		do {
			name = "stu" + names.incrementAndGet();
		} while (users.containsKey(name));
		return name;
	}

	private String login(Map<String, String> p) {
		User user = authenticate(p.getOrDefault("UN", ""), p.getOrDefault("PWD", ""));
		if (user == null) {
			return Backend.reply("0", "用户名或密码错误", "");
		}
		String reply = Backend.reply("1", "", userinfo(user));
		user.lastLoginTime = Teachers.now();
		return reply;
	}

	/**
	 * A device signed in through QQ or Weibo (openid, token, platform), or with a user name and its
	 * password (UN, PWD, when sent), gets its user back; any other device gets a guest account. An
	 * older version is told to update.
	 */
	private String check(Map<String, String> p) {
		Binding binding = bindings.get(p.getOrDefault("platform", "") + ":" + p.getOrDefault("openid", ""));
		User user = authenticate(p.getOrDefault("UN", ""), p.getOrDefault("PWD", ""));
		if (binding != null && binding.token.equals(p.getOrDefault("token", ""))) {
			user = binding.user;
		} else if (user == null) {
			user = add("guest" + ids.incrementAndGet(), "");
			users.remove(user.name);
		}
		String version = p.getOrDefault("V", "");
		String mode = compare(version, minVersion) < 0 ? "1" : compare(version, latestVersion) < 0 ? "2" : "0";
		return Backend.reply("1", "", userinfo(user)
				+ "<picture>" + Backend.tag("updatetime", pictureTime) + Backend.tag("pictureurl", pictureUrl)
				+ Backend.tag("apkurl", pictureUrl) + "</picture>"
				+ "<version>" + Backend.tag("exitmode", mode) + Backend.tag("hint", updateHint) + Backend.tag("url", apkUrl) + "</version>");
	}

	/**
	 * Sends (here: keeps) a 6-digit code for the phone and the use asked: "register" and "changephone"
	 * want a phone no user has bound, "resetpwd" one a user has, "aregister" (binding QQ / Weibo) any.
	 * The reply carries the code, as the app's clients compare it themselves.
	 */
	private String validateCode(Map<String, String> p) {
		String phone = p.getOrDefault("phone", "");
		String type = p.getOrDefault("type", "");
		if (!isPhone(phone)) {
			return Backend.reply("0", "手机号码输入有误", "");
		}
		switch (type) {
		case "register":
		case "changephone":
			if (byPhone(phone) != null) {
				return Backend.reply("0", "该手机号已被绑定", "");
			}
			break;
		case "resetpwd":
			if (byPhone(phone) == null) {
				return Backend.reply("0", "该手机号未绑定帐号", "");
			}
			break;
		case "aregister":
			break;
		default:
			return Backend.reply("0", "参数错误", "");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(type + ":" + phone, code);
		return Backend.reply("1", "", Backend.tag("validatecode", code));
	}

	/** A user name nobody has, for the register screen. */
	private String newUserName(Map<String, String> p) {
		return Backend.reply("1", "", Backend.tag("username", freeName()));
	}

	private String register(Map<String, String> p) {
		String name = p.getOrDefault("UN", "").trim();
		String password = p.getOrDefault("PWD", "");
		String phone = p.getOrDefault("phone", "");
		if (name.isEmpty() || users.containsKey(name)) {
			return Backend.reply("0", "用户名已被使用，请重新进入注册", "");
		}
		if (password.isEmpty()) {
			return Backend.reply("0", "请输入密码", "");
		}
		if (!isPhone(phone) || byPhone(phone) != null) {
			return Backend.reply("0", "该手机号已被绑定", "");
		}
		if (!useCode("register", phone, p.getOrDefault("code", ""))) {
			return Backend.reply("0", "验证码错误", "");
		}
		User user = add(name, password);
		user.nickname = p.getOrDefault("nickname", "");
		user.phone = phone;
		user.lastLoginTime = Teachers.now();
		return Backend.reply("1", "注册成功", userinfo(user));
	}

	private String resetPassword(Map<String, String> p) {
		String phone = p.getOrDefault("phone", "");
		String password = p.getOrDefault("PWD", "");
		User user = byPhone(phone);
		if (user == null) {
			return Backend.reply("0", "该手机号未绑定帐号", "");
		}
		if (password.isEmpty()) {
			return Backend.reply("0", "请输入新密码", "");
		}
		if (!useCode("resetpwd", phone, p.getOrDefault("code", ""))) {
			return Backend.reply("0", "验证码错误", "");
		}
		user.password = password;
		return Backend.reply("1", "密码已重置", "");
	}

	private String changePassword(Map<String, String> p) {
		User user = authenticate(p.getOrDefault("UN", ""), p.getOrDefault("PWD", ""));
		String password = p.getOrDefault("NewPWD", "");
		if (user == null) {
			return Backend.reply("0", "原密码错误", "");
		}
		if (password.isEmpty()) {
			return Backend.reply("0", "请输入新密码", "");
		}
		user.password = password;
		return Backend.reply("1", "密码修改成功", "");
	}

	private String changePhone(Map<String, String> p) {
		User user = authenticate(p.getOrDefault("UN", ""), p.getOrDefault("PWD", ""));
		String phone = p.getOrDefault("phone", "");
		if (user == null) {
			return Backend.reply("0", "密码错误", "");
		}
		if (!isPhone(phone)) {
			return Backend.reply("0", "新手机号码输入有误", "");
		}
		User owner = byPhone(phone);
		if (owner != null && owner != user) {
			return Backend.reply("0", "该手机号已被绑定", "");
		}
		if (!useCode("changephone", phone, p.getOrDefault("code", ""))) {
			return Backend.reply("0", "验证码错误", "");
		}
		user.phone = phone;
		return Backend.reply("1", "绑定手机修改成功", "");
	}

	/** Whether a QQ / Weibo account is bound: the bound user's phone, or "no". */
	private String thirdCheck(Map<String, String> p) {
		String platform = p.getOrDefault("platform", "");
		String openId = p.getOrDefault("openid", "");
		if (openId.isEmpty() || !("qq".equals(platform) || "weibo".equals(platform))) {
			return Backend.reply("0", "参数错误", "");
		}
		Binding binding = bindings.get(platform + ":" + openId);
		String mobile = binding == null || binding.user.phone.isEmpty() ? "no" : binding.user.phone;
		return Backend.reply("1", "", Backend.tag("mobile", mobile));
	}

	/**
	 * A bound QQ / Weibo account keeps its new token (and a nickname its user lacks). An unbound one
	 * brings a phone and the "aregister" code sent to it: it is bound to the user of that phone, or to
	 * a new user (named un if that is free) who signs in only this way.
	 */
	private String thirdRegister(Map<String, String> p) {
		String platform = p.getOrDefault("platform", "");
		String openId = p.getOrDefault("openid", "");
		String token = p.getOrDefault("token", "");
		String nickname = p.getOrDefault("nickname", "");
		if (openId.isEmpty() || token.isEmpty() || !("qq".equals(platform) || "weibo".equals(platform))) {
			return Backend.reply("0", "授权失败，请重新登录", "");
		}
		String key = platform + ":" + openId;
		Binding binding = bindings.get(key);
		if (binding != null) {
			binding.token = token;
			if (binding.user.nickname.isEmpty()) {
				binding.user.nickname = nickname;
			}
			return Backend.reply("1", "", "");
		}
		String mobile = p.getOrDefault("mobile", "");
		if (!isPhone(mobile)) {
			return Backend.reply("0", "请先绑定手机号", "");
		}
		if (!useCode("aregister", mobile, p.getOrDefault("code", ""))) {
			return Backend.reply("0", "验证码错误", "");
		}
		User user = byPhone(mobile);
		if (user == null) {
			String name = p.getOrDefault("un", "").trim();
			user = add(name.isEmpty() || users.containsKey(name) ? freeName() : name, "");
			user.phone = mobile;
			user.nickname = nickname;
		}
		binding = new Binding();
		binding.user = user;
		binding.token = token;
		bindings.put(key, binding);
		return Backend.reply("1", "", "");
	}

	/** Login of a bound QQ / Weibo account with the token it registered last. */
	private String thirdLogin(Map<String, String> p) {
		Binding binding = bindings.get(p.getOrDefault("platform", "") + ":" + p.getOrDefault("openid", ""));
		if (binding == null || !binding.token.equals(p.getOrDefault("token", ""))) {
			return Backend.reply("0", "授权已过期，请重新登录", "");
		}
		String reply = Backend.reply("1", "", userinfo(binding.user));
		binding.user.lastLoginTime = Teachers.now();
		return reply;
	}

	/** The push (Getui) client id of a user, for messages to that user. */
	private String pushSync(Map<String, String> p) {
		User user = users.get(p.getOrDefault("un", ""));
		if (user == null) {
			return Backend.reply("0", "用户不存在", "");
		}
		user.pushId = p.getOrDefault("PushId", "");
		return Backend.reply("1", "", "");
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
