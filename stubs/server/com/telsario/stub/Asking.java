package com.telsario.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in's part of the ask and check screens that Questions does not hold: registering an
 * uploaded picture as an attachment of a question or homework, and the question packages (包月提问卡)
 * each user holds. Submitting, the price lists and the bean charge are in Questions.
 */
public class Asking {
	/**
	 * A question package a user holds: questionCount questions left when limited, free when its
	 * questions cost no beans.
	 */
	public static class Pack {
		public String id, title, icon = "";
		public long beginAt, endAt;
		public int questionCount;
		public boolean limited, free;
	}

	/** Packages by the holder's login name. */
	public final Map<String, List<Pack>> packages = new LinkedHashMap<>();

	private final Backend backend;
	private final AtomicInteger ids = new AtomicInteger(500);

	Asking(Backend backend) {
		this.backend = backend;
		backend.route("/Student/Question/Update.aspx", this::update);
		backend.route("/student/package/orderlist.aspx", this::orderList);
	}

	/**
	 * Gives a user a package running from now for the given days; questionCount &lt; 0 means no limit
	 * on the number of questions.
	 */
	public synchronized Pack addPackage(String userName, String title, int days, int questionCount, boolean free) {
		Pack pack = new Pack();
		pack.id = String.valueOf(ids.incrementAndGet());
		pack.title = title;
		pack.beginAt = System.currentTimeMillis();
		pack.endAt = pack.beginAt + days * 86400000L;
		pack.limited = questionCount >= 0;
		pack.questionCount = Math.max(0, questionCount);
		pack.free = free;
		packages.computeIfAbsent(userName, k -> new ArrayList<>()).add(pack);
		return pack;
	}

	/**
	 * Class "question" or "homework", Image the URL the upload endpoint gave the picture. The
	 * attachment id is the upload's name, which Questions' submit turns back into the picture's URL.
	 */
	synchronized String update(Map<String, String> p) {
		String cls = p.getOrDefault("Class", "");
		if (!cls.equals("question") && !cls.equals("homework")) {
			return Teachers.result("0", "提交的类型有误", "");
		}
		String image = p.getOrDefault("Image", "");
		if (!backend.uploads.images.containsKey(image)) {
			return Teachers.result("0", "图片上传失败，请重新选择图片", "");
		}
		String name = image.substring(image.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return Teachers.result("1", "", Backend.tag("attachmentid", dot < 0 ? name : name.substring(0, dot)));
	}

	/** The packages a user (UN: login name or user id) holds that have not ended, oldest first. */
	synchronized String orderList(Map<String, String> p) {
		Accounts.User user = backend.questions.user(p.getOrDefault("UN", ""));
		if (user == null) {
			return Teachers.result("0", "请先登录", "");
		}
		long now = System.currentTimeMillis();
		List<Pack> found = new ArrayList<>();
		for (Pack pack : packages.getOrDefault(user.name, new ArrayList<>())) {
			if (pack.endAt > now) {
				found.add(pack);
			}
		}
		// The app sends no paging here: the whole list is one page.
		if (!p.containsKey("pagesize")) {
			p.put("pagesize", String.valueOf(Math.max(1, found.size())));
		}
		return Teachers.result("1", "", Teachers.page(found, p, pack -> Backend.tag("id", pack.id)
				+ Backend.tag("title", pack.title) + Backend.tag("icon", pack.icon)
				+ Backend.tag("begintime", Questions.time(pack.beginAt))
				+ Backend.tag("endtime", Questions.time(pack.endAt))
				+ Backend.tag("questioncount", pack.questionCount)
				+ Backend.tag("islimitquestioncount", pack.limited ? "yes" : "no")
				+ Backend.tag("isquestionfree", pack.free ? "yes" : "no")));
	}
}
