package com.telsario.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * The stand-in's questions and homework: submitting (charged from the asker's beans), the price
 * list, the lists (everyone's with filters, one user's, one month's, unread follow-ups, new answers),
 * the detail with its answer, bookmarks, ratings (comments), the follow-up talk and the notices.
 * Answers come from teachers, which the app does not play: a test gives them with answer().
 */
public class Questions {
	/** Minutes within which a question / a homework is promised an answer. */
	static final int QUESTION_MINUTES = 20, HOMEWORK_MINUTES = 30;

	public static class Question {
		public String id, owner, answerType = "image", teacherId = "", className = "question", title = "",
				message = "", gradeId = "", subjectId = "", addTime = "";
		public int fee;
		public long addedAt;
		public List<String> images = new ArrayList<>();
		/** "yes" once a teacher took the question. */
		public String teacherGot = "no";
		public Answer answer;
		/** Whether the asker opened the question since it was answered. */
		public boolean answerSeen;
		public final Set<String> bookmarkedBy = new LinkedHashSet<>();
		public final List<Comment> comments = new ArrayList<>();
		public final List<Talk> talks = new ArrayList<>();
	}

	public static class Answer {
		public String teacherId, message = "", cover = "", movie = "", audio = "", addTime = "";
		public List<String> images = new ArrayList<>();
	}

	/** A rating of an answer by its asker: score 0..10. */
	public static class Comment {
		public String questionId, user, message = "", addTime;
		public int score;
	}

	/** One follow-up message; userClass "student" or "teacher". */
	public static class Talk {
		public String userId, userClass, message = "", image = "", addTime;
		/** Whether the other side has read it. */
		public boolean read;
	}

	public static class Notice {
		public String id, title, summary, addTime;
	}

	public final Map<String, Question> questions = new LinkedHashMap<>();
	public final List<Notice> notices = new ArrayList<>();
	/** Price in beans by class and answer way: "question/photo", "homework/video", ... */
	public final Map<String, Integer> prices = new LinkedHashMap<>();

	private final Backend backend;
	private final AtomicInteger ids = new AtomicInteger(20000);

	Questions(Backend backend) {
		this.backend = backend;
		prices.put("question/photo", 10);
		prices.put("question/video", 20);
		prices.put("homework/photo", 80);
		prices.put("homework/video", 100);
		addNotice("欢迎使用", "拍照提问，老师20分钟内解答；检查作业30分钟内完成。");

		backend.route("/Student/Question/Price.aspx", this::price);
		backend.route("/Student/Question/Submit.aspx", this::submit);
		backend.route("/Student/Question/List.aspx", this::list);
		backend.route("/Student/Question/MonthList.aspx", this::monthList);
		backend.route("/Student/Question/UnreadList.aspx", this::unreadList);
		backend.route("/Student/Question/RemindList.aspx", this::remindList);
		backend.route("/Student/Question/Detail.aspx", this::detail);
		backend.route("/student/question/getunreadcount.aspx", this::unreadCount);
		backend.route("/Student/Answer/Movie.aspx", this::movie);
		backend.route("/Student/Comment/List.aspx", this::commentList);
		backend.route("/Student/Comment/Send.aspx", this::sendComment);
		backend.route("/Student/Talk/list.aspx", this::talkList);
		backend.route("/Student/Talk/Send.aspx", this::sendTalk);
		backend.route("/student/bookmark/list.aspx", this::bookmarkList);
		backend.route("/student/bookmark/add.aspx", this::addBookmark);
		backend.route("/student/Notice/List.aspx", this::noticeList);
	}

	// ---------------------------------------------------------------- for tests

	/**
	 * A teacher answers a question: the answer's recording is the Movie.aspx page of the question
	 * plus audioUrl; images are picture URLs.
	 */
	public synchronized Answer answer(String questionId, String teacherId, String message, String audioUrl,
			String... images) {
		Question q = questions.get(questionId);
		if (q == null) {
			throw new IllegalArgumentException("no question " + questionId);
		}
		Answer a = new Answer();
		a.teacherId = teacherId;
		a.message = message;
		a.audio = audioUrl == null ? "" : audioUrl;
		a.movie = "http://edu-api.example/Student/Answer/Movie.aspx?QuestionID=" + q.id;
		a.images.addAll(List.of(images));
		a.cover = a.images.isEmpty() ? "" : a.images.get(0);
		a.addTime = time(System.currentTimeMillis());
		q.answer = a;
		q.teacherGot = "yes";
		q.answerSeen = false;
		backend.teachers.answer(teacherId, q.id, q.owner, q.title, gradeName(q.gradeId), subjectName(q.subjectId));
		return a;
	}

	/**
	 * A question or homework (cls) as the app's submit leaves it, asked by the user with this login
	 * name, with picture URLs; no beans are taken.
	 */
	public synchronized Question ask(String owner, String cls, String title, String message, String... images) {
		Question q = new Question();
		q.id = String.valueOf(ids.incrementAndGet());
		q.owner = owner;
		q.className = cls;
		q.title = title;
		q.message = message;
		q.images.addAll(List.of(images));
		q.addedAt = System.currentTimeMillis();
		q.addTime = time(q.addedAt);
		questions.put(q.id, q);
		return q;
	}

	/** The answering teacher adds to the follow-up talk. */
	public synchronized Talk teacherTalk(String questionId, String message) {
		Question q = questions.get(questionId);
		if (q == null || q.answer == null) {
			throw new IllegalArgumentException("no answered question " + questionId);
		}
		return talk(q, q.answer.teacherId, "teacher", message, "");
	}

	public synchronized Notice addNotice(String title, String summary) {
		Notice n = new Notice();
		n.id = String.valueOf(notices.size() + 1);
		n.title = title;
		n.summary = summary;
		n.addTime = time(System.currentTimeMillis());
		notices.add(n);
		return n;
	}

	// ---------------------------------------------------------------- submitting

	/** class "question" or "homework": one item per answer way with its price. */
	synchronized String price(Map<String, String> p) {
		String cls = p.getOrDefault("class", "");
		StringBuilder xml = new StringBuilder();
		for (Map.Entry<String, Integer> e : prices.entrySet()) {
			if (e.getKey().startsWith(cls + "/")) {
				xml.append("<item>").append(Backend.tag("name", e.getKey().substring(cls.length() + 1)))
						.append(Backend.tag("fee", e.getValue())).append("</item>");
			}
		}
		if (xml.length() == 0) {
			return Teachers.result("0", "没有这种问题", "");
		}
		return Teachers.result("1", "", "<list>" + xml + "</list>");
	}

	/**
	 * A new question or homework. UN is the login name or the user id; the fee is taken from the
	 * user's beans, which must cover it.
	 */
	synchronized String submit(Map<String, String> p) {
		Accounts.User user = user(p.getOrDefault("UN", ""));
		if (user == null) {
			return Teachers.result("0", "请先登录", "");
		}
		String cls = p.getOrDefault("Class", "");
		if (!cls.equals("question") && !cls.equals("homework")) {
			return Teachers.result("0", "提交的类型有误", "");
		}
		String teacherId = p.getOrDefault("TeacherID", "");
		if (!teacherId.isEmpty() && !backend.teachers.teachers.containsKey(teacherId)) {
			return Teachers.result("0", "老师不存在", "");
		}
		int fee = Teachers.number(p.get("Fee"), -1);
		if (fee < 0) {
			return Teachers.result("0", "计费信息有误", "");
		}
		String message = p.getOrDefault("Message", "");
		List<String> images = new ArrayList<>();
		for (String entry : p.getOrDefault("ImageList", "").split(",")) {
			if (!entry.trim().isEmpty()) {
				images.add(imageUrl(entry.trim()));
			}
		}
		if (message.trim().isEmpty() && images.isEmpty()) {
			return Teachers.result("0", "请描述你的问题或者拍一张照片", "");
		}
		if (user.balance < fee) {
			return Teachers.result("0", "您的魔豆少于支付金额，请及时充值！", "");
		}
		user.balance -= fee;
		Question q = ask(user.name, cls, p.getOrDefault("Title", ""), message, images.toArray(new String[0]));
		q.answerType = p.getOrDefault("AnswerType", "image");
		q.teacherId = teacherId;
		q.gradeId = p.getOrDefault("GradeID", "");
		q.subjectId = p.getOrDefault("SubjectID", "");
		q.fee = fee;
		return Teachers.result("1", "提交成功", Backend.tag("questionid", q.id) + Backend.tag("fee", user.balance));
	}

	/** An uploaded picture: its URL as is, or the upload that ends with the given name. */
	private String imageUrl(String entry) {
		if (entry.startsWith("http://") || entry.startsWith("https://")) {
			return entry;
		}
		for (String url : backend.uploads.images.keySet()) {
			if (url.endsWith("/" + entry) || url.endsWith("/" + entry + ".jpg")) {
				return url;
			}
		}
		return entry;
	}

	// ---------------------------------------------------------------- lists

	/**
	 * Everyone's questions, or (un given) one user's, newest first; filtered by keyword, GradeID (id
	 * or name), SubjectID, class and subject (name); order "fee" sorts by price, ordertype "asc"
	 * turns the order round.
	 */
	synchronized String list(Map<String, String> p) {
		String un = p.getOrDefault("un", "");
		String keyword = p.getOrDefault("keyword", "");
		String grade = p.getOrDefault("GradeID", "");
		String subjectId = p.getOrDefault("SubjectID", "");
		String cls = p.getOrDefault("class", "");
		String subject = p.getOrDefault("subject", "");
		List<Question> found = new ArrayList<>();
		for (Question q : questions.values()) {
			if ((un.isEmpty() || q.owner.equals(un))
					&& (keyword.isEmpty() || q.title.contains(keyword) || q.message.contains(keyword))
					&& (grade.isEmpty() || grade.equals(q.gradeId) || grade.equals(gradeName(q.gradeId)))
					&& (subjectId.isEmpty() || subjectId.equals(q.subjectId))
					&& (cls.isEmpty() || cls.equals(q.className))
					&& (subject.isEmpty() || subject.equals(subjectName(q.subjectId)))) {
				found.add(q);
			}
		}
		Comparator<Question> order = "fee".equals(p.get("order"))
				? Comparator.comparingInt((Question q) -> q.fee).thenComparingLong(q -> q.addedAt)
				: Comparator.comparingLong((Question q) -> q.addedAt).thenComparing(q -> Integer.valueOf(q.id));
		found.sort("asc".equals(p.get("ordertype")) ? order : order.reversed());
		return Teachers.result("1", "", Teachers.page(found, p, this::itemTags));
	}

	/** One user's questions of one month (yyyy-MM), with the month's count and beans spent. */
	synchronized String monthList(Map<String, String> p) {
		String un = p.getOrDefault("un", "");
		String month = p.getOrDefault("month", "");
		List<Question> found = new ArrayList<>();
		int fees = 0;
		for (Question q : questions.values()) {
			if (q.owner.equals(un) && !month.isEmpty() && q.addTime.startsWith(month)) {
				found.add(0, q);
				fees += q.fee;
			}
		}
		return Teachers.result("1", "", Backend.tag("monthcount", found.size()) + Backend.tag("monthfee", fees)
				+ Teachers.page(found, p, this::itemTags));
	}

	/** A user's (userid) questions with teacher messages the student has not read. */
	synchronized String unreadList(Map<String, String> p) {
		return ownList(p, q -> unreadTalks(q) > 0);
	}

	/** A user's (userid) questions answered since the user last opened them. */
	synchronized String remindList(Map<String, String> p) {
		return ownList(p, q -> q.answer != null && !q.answerSeen);
	}

	/** One page of the questions of a user (userid) that pass the test, newest first. */
	private String ownList(Map<String, String> p, Predicate<Question> test) {
		Accounts.User user = backend.teachers.userById(p.getOrDefault("userid", ""));
		if (user == null) {
			return Teachers.result("0", "请先登录", "");
		}
		List<Question> found = new ArrayList<>();
		for (Question q : questions.values()) {
			if (q.owner.equals(user.name) && test.test(q)) {
				found.add(0, q);
			}
		}
		return Teachers.result("1", "", Teachers.page(found, p, this::itemTags));
	}

	/** How many of the user's (un) questions have teacher messages not read yet. */
	synchronized String unreadCount(Map<String, String> p) {
		Accounts.User user = user(p.getOrDefault("un", ""));
		if (user == null) {
			return Teachers.result("0", "请先登录", Backend.tag("unreadcount", 0));
		}
		int count = 0;
		for (Question q : questions.values()) {
			if (q.owner.equals(user.name) && unreadTalks(q) > 0) {
				count++;
			}
		}
		return Teachers.result("1", "", Backend.tag("unreadcount", count));
	}

	private int unreadTalks(Question q) {
		int count = 0;
		for (Talk t : q.talks) {
			if ("teacher".equals(t.userClass) && !t.read) {
				count++;
			}
		}
		return count;
	}

	/** One list row, in the tags of the bookmark list. */
	private String itemTags(Question q) {
		Accounts.User owner = backend.accounts.users.get(q.owner);
		StringBuilder xml = new StringBuilder();
		xml.append(Backend.tag("questionid", q.id)).append(Backend.tag("title", q.title))
				.append(Backend.tag("teacherget", q.teacherGot)).append(Backend.tag("message", q.message))
				.append(Backend.tag("status", q.answer != null ? "已回答" : "未回答"))
				.append(Backend.tag("icon", owner == null ? "" : owner.icon))
				.append(Backend.tag("grade", gradeName(q.gradeId))).append(Backend.tag("subject", subjectName(q.subjectId)))
				.append(Backend.tag("nickname", owner == null ? q.owner : owner.nickname));
		xml.append(images(q.images)).append(Backend.tag("classname", q.className)).append(Backend.tag("answertype", q.answerType))
				.append(Backend.tag("fee", q.fee)).append(Backend.tag("lefttime", leftSeconds(q)))
				.append(Backend.tag("addtime", q.addTime));
		return xml.toString();
	}

	/** Pictures, each in its small and big size (the same URL). */
	private static String images(List<String> urls) {
		StringBuilder xml = new StringBuilder();
		for (String image : urls) {
			xml.append("<image>").append(Backend.tag("small", image)).append(Backend.tag("big", image)).append("</image>");
		}
		return xml.toString();
	}

	/** Seconds left until the promised answer time of an open question, else 0. */
	private static long leftSeconds(Question q) {
		if (q.answer != null) {
			return 0;
		}
		long minutes = "homework".equals(q.className) ? HOMEWORK_MINUTES : QUESTION_MINUTES;
		long left = (q.addedAt + minutes * 60000L - System.currentTimeMillis()) / 1000L;
		return Math.max(0, left);
	}

	// ---------------------------------------------------------------- detail

	/**
	 * The question, whether un bookmarked it, and its answer if there is one. The asker opening an
	 * answered question has seen the answer.
	 */
	synchronized String detail(Map<String, String> p) {
		Question q = questions.get(p.getOrDefault("QuestionID", ""));
		if (q == null) {
			return Teachers.result("0", "问题不存在", "");
		}
		String un = p.getOrDefault("un", "");
		Accounts.User owner = backend.accounts.users.get(q.owner);
		StringBuilder xml = new StringBuilder("<question>");
		xml.append(Backend.tag("id", q.id)).append(Backend.tag("username", q.owner)).append(Backend.tag("title", q.title))
				.append(images(q.images)).append(Backend.tag("grade", gradeName(q.gradeId)))
				.append(Backend.tag("subject", subjectName(q.subjectId)))
				.append(Backend.tag("fee", q.fee)).append(Backend.tag("icon", owner == null ? "" : owner.icon))
				.append(Backend.tag("status", q.answer != null ? "已回答" : "未回答"))
				.append(Backend.tag("addtime", q.addTime)).append(Backend.tag("message", q.message))
				.append(Backend.tag("nickname", owner == null ? q.owner : owner.nickname))
				.append(Backend.tag("classid", "question".equals(q.className) ? "1" : "2"))
				.append(Backend.tag("bookmark", q.bookmarkedBy.contains(un) ? "yes" : "no"));
		if (q.answer != null) {
			Answer a = q.answer;
			Teachers.Teacher t = backend.teachers.teachers.get(a.teacherId);
			xml.append("<answer>").append(Backend.tag("id", q.id)).append(Backend.tag("message", a.message))
					.append(Backend.tag("cover", a.cover)).append(Backend.tag("movie", a.movie))
					.append(Backend.tag("audio", a.audio)).append(Backend.tag("addtime", a.addTime))
					.append(Backend.tag("nickname", t == null ? "" : t.nickname))
					.append(Backend.tag("teachergrade", t == null ? "" : backend.teachers.names(t.grades, backend.teachers.grades)))
					.append(Backend.tag("teachersubject", t == null ? "" : backend.teachers.names(t.subjects, backend.teachers.subjects)))
					.append(Backend.tag("icon", t == null ? "" : t.icon)).append(images(a.images))
					.append(Backend.tag("teacherid", a.teacherId)).append("</answer>");
			if (un.equals(q.owner)) {
				q.answerSeen = true;
			}
		}
		xml.append("</question>");
		return Teachers.result("1", "", xml.toString());
	}

	/**
	 * The page PlayActivity shows for an answer: the answer's text and pictures, and the calls that
	 * play its sound through the app's "player" bridge.
	 */
	synchronized String movie(Map<String, String> p) {
		Question q = questions.get(p.getOrDefault("QuestionID", ""));
		if (q == null || q.answer == null) {
			return "<html><body><p>解答不存在</p></body></html>";
		}
		StringBuilder html = new StringBuilder("<html><body>");
		html.append("<p>").append(Backend.esc(q.answer.message)).append("</p>");
		for (String image : q.answer.images) {
			html.append("<img style=\"max-width:100%\" src=\"").append(Backend.esc(image)).append("\"/>");
		}
		html.append("<p><button onclick=\"window.player.pause();\">暂停</button>")
				.append("<button onclick=\"window.player.resume();\">继续</button>")
				.append("<button onclick=\"window.player.back();\">返回</button></p>");
		if (!q.answer.audio.isEmpty()) {
			html.append("<script>if (window.player) { window.player.play(0); }</script>");
		}
		html.append("</body></html>");
		return html.toString();
	}

	// ---------------------------------------------------------------- comments (ratings)

	/** The comments on one question (QuestionID), or one page of those a user (un) wrote. */
	synchronized String commentList(Map<String, String> p) {
		List<Comment> found = new ArrayList<>();
		String questionId = p.getOrDefault("QuestionID", "");
		String un = p.getOrDefault("un", "");
		for (Question q : questions.values()) {
			for (Comment c : q.comments) {
				if (questionId.isEmpty() ? c.user.equals(un) : q.id.equals(questionId)) {
					found.add(0, c);
				}
			}
		}
		if (!questionId.isEmpty() && !p.containsKey("pagesize")) {
			p.put("pagesize", String.valueOf(Math.max(1, found.size())));
		}
		return Teachers.result("1", "", Teachers.page(found, p, c -> {
			Accounts.User u = backend.accounts.users.get(c.user);
			return Backend.tag("questionid", c.questionId) + Backend.tag("nickname", u == null ? c.user : u.nickname)
					+ Backend.tag("icon", u == null ? "" : u.icon) + Backend.tag("score", c.score)
					+ Backend.tag("message", c.message) + Backend.tag("addtime", c.addTime);
		}));
	}

	/** The asker rates the answer once, score 0..10; the teacher's rating takes it in. */
	synchronized String sendComment(Map<String, String> p) {
		Question q = questions.get(p.getOrDefault("QuestionID", ""));
		if (q == null) {
			return Teachers.result("0", "问题不存在", "");
		}
		String un = p.getOrDefault("un", "");
		if (!q.owner.equals(un)) {
			return Teachers.result("0", "只能评价自己的问题", "");
		}
		if (q.answer == null) {
			return Teachers.result("0", "老师还没有解答", "");
		}
		if (!q.comments.isEmpty()) {
			return Teachers.result("0", "已经评价过了", "");
		}
		int score = Teachers.number(p.get("score"), -1);
		if (score < 0 || score > 10) {
			return Teachers.result("0", "评分有误", "");
		}
		Comment c = new Comment();
		c.questionId = q.id;
		c.user = un;
		c.score = score;
		c.message = p.getOrDefault("message", "");
		c.addTime = time(System.currentTimeMillis());
		q.comments.add(c);
		Teachers.Teacher t = backend.teachers.teachers.get(q.answer.teacherId);
		if (t != null) {
			t.ratingSum += score;
			t.ratings++;
		}
		return Teachers.result("1", "评价成功", "");
	}

	// ---------------------------------------------------------------- follow-up talk

	/**
	 * The talk of one question, oldest first. Read by the student (class "student"), the teacher's
	 * messages count as read.
	 */
	synchronized String talkList(Map<String, String> p) {
		Question q = questions.get(p.getOrDefault("QuestionID", ""));
		if (q == null) {
			return Teachers.result("0", "问题不存在", "");
		}
		String reader = p.getOrDefault("class", "");
		String reply = Teachers.result("1", "", Teachers.page(q.talks, p, t -> talkTags(q, t)));
		for (Talk t : q.talks) {
			if (!t.userClass.equals(reader) && !reader.isEmpty()) {
				t.read = true;
			}
		}
		return reply;
	}

	private String talkTags(Question q, Talk t) {
		String icon = "", nickname = "";
		if ("teacher".equals(t.userClass)) {
			Teachers.Teacher teacher = backend.teachers.teachers.get(t.userId);
			if (teacher != null) {
				icon = teacher.icon;
				nickname = teacher.nickname;
			}
		} else {
			Accounts.User u = backend.accounts.users.get(q.owner);
			if (u != null) {
				icon = u.icon;
				nickname = u.nickname;
			}
		}
		StringBuilder xml = new StringBuilder();
		xml.append(Backend.tag("userid", t.userId)).append(Backend.tag("usericon", icon))
				.append(Backend.tag("nickname", nickname)).append(Backend.tag("questionid", q.id))
				.append(Backend.tag("title", q.title)).append(Backend.tag("message", t.message));
		if (!t.image.isEmpty()) {
			xml.append("<image>").append(Backend.tag("small", t.image)).append("</image>");
		}
		xml.append(Backend.tag("addtime", t.addTime)).append(Backend.tag("userclass", t.userClass));
		return xml.toString();
	}

	/**
	 * A follow-up message on an answered question, by its asker (Class "student", UN the login name)
	 * or its answering teacher (Class "teacher", UN the teacher id).
	 */
	synchronized String sendTalk(Map<String, String> p) {
		Question q = questions.get(p.getOrDefault("QuestionId", ""));
		if (q == null) {
			return Teachers.result("0", "问题不存在", "");
		}
		if (q.answer == null) {
			return Teachers.result("0", "老师解答后才能追问", "");
		}
		String cls = p.getOrDefault("Class", "");
		String un = p.getOrDefault("UN", "");
		String message = p.getOrDefault("Message", "");
		String image = p.getOrDefault("ImageList", "");
		if (message.trim().isEmpty() && image.trim().isEmpty()) {
			return Teachers.result("0", "请输入内容", "");
		}
		if ("student".equals(cls) && q.owner.equals(un)) {
			Accounts.User u = backend.accounts.users.get(un);
			talk(q, u == null ? un : u.id, "student", message, image.isEmpty() ? "" : imageUrl(image.split(",")[0]));
		} else if ("teacher".equals(cls) && q.answer.teacherId.equals(un)) {
			talk(q, un, "teacher", message, image.isEmpty() ? "" : imageUrl(image.split(",")[0]));
		} else {
			return Teachers.result("0", "只能追问自己的问题", "");
		}
		return Teachers.result("1", "发送成功", "");
	}

	private Talk talk(Question q, String userId, String userClass, String message, String image) {
		Talk t = new Talk();
		t.userId = userId;
		t.userClass = userClass;
		t.message = message;
		t.image = image;
		t.addTime = time(System.currentTimeMillis());
		q.talks.add(t);
		return t;
	}

	// ---------------------------------------------------------------- bookmarks and notices

	synchronized String bookmarkList(Map<String, String> p) {
		String un = p.getOrDefault("un", "");
		List<Question> found = new ArrayList<>();
		for (Question q : questions.values()) {
			if (q.bookmarkedBy.contains(un)) {
				found.add(0, q);
			}
		}
		return Teachers.result("1", "", Teachers.page(found, p, this::itemTags));
	}

	synchronized String addBookmark(Map<String, String> p) {
		String un = p.getOrDefault("un", "");
		if (user(un) == null) {
			return Teachers.result("0", "请先登录", "");
		}
		Question q = questions.get(p.getOrDefault("QuestionID", ""));
		if (q == null) {
			return Teachers.result("0", "问题不存在", "");
		}
		if (!q.bookmarkedBy.add(un)) {
			return Teachers.result("0", "已经收藏过了", "");
		}
		return Teachers.result("1", "收藏成功", "");
	}

	synchronized String noticeList(Map<String, String> p) {
		StringBuilder xml = new StringBuilder();
		for (int i = notices.size() - 1; i >= 0; i--) {
			Notice n = notices.get(i);
			xml.append("<item>").append(Backend.tag("id", n.id)).append(Backend.tag("title", n.title))
					.append(Backend.tag("shortsummary", n.summary)).append(Backend.tag("addtime", n.addTime))
					.append("</item>");
		}
		return Teachers.result("1", "", "<list>" + xml + "</list>");
	}

	// ---------------------------------------------------------------- helpers

	/** A user by login name, else by id. */
	Accounts.User user(String nameOrId) {
		Accounts.User user = backend.accounts.users.get(nameOrId);
		return user != null ? user : backend.teachers.userById(nameOrId);
	}

	private String gradeName(String gradeId) {
		return backend.teachers.grades.getOrDefault(gradeId, gradeId);
	}

	private String subjectName(String subjectId) {
		return backend.teachers.subjects.getOrDefault(subjectId, subjectId);
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}
}
