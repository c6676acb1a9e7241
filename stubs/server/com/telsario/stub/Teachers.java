package com.telsario.stub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in's teachers and the places, grades and subjects they are found by; the student's
 * profile, message settings, feedback, news, banners and share reward. Lists are computed from the
 * stored data, the request's filters and its paging.
 */
public class Teachers {
	public static class Teacher {
		public String id, nickname, icon = "", school = "", city = "", area = "", introduce = "", title = "";
		public List<String> grades = new ArrayList<>(), subjects = new ArrayList<>();
		public int questionFee, homeworkFee, hits, answers;
		/** Sum and number of ratings, each 0..10. */
		public int ratingSum, ratings;
		public boolean online;
		public String lastLogin = "", addTime = "";

		public String score() {
			return ratings == 0 ? "0" : String.valueOf(Math.round(ratingSum * 10f / ratings) / 10f);
		}
	}

	/** One place: a province (parent ""), a city (parent a province) or a district (parent a city). */
	public static class Place {
		public String id, parent, name, letter;
		public boolean hot;
	}

	public static class School {
		public String id, district, name;
	}

	/** A question a teacher answered for a student. */
	public static class Answer {
		public String questionId, teacherId, student, title = "", grade = "", subject = "", time = "";
		public int fee;
	}

	public static class Feedback {
		public String id, userId, content, image = "", time;
		public List<String[]> replies = new ArrayList<>();
	}

	public static class News {
		public String id, title, summary, link, time;
	}

	public static class Banner {
		public String id, position, image, title, link;
		public boolean clickable;
	}

	public final Map<String, Teacher> teachers = new LinkedHashMap<>();
	public final Map<String, String> grades = new LinkedHashMap<>();
	public final Map<String, String> subjects = new LinkedHashMap<>();
	/** Grade id to the ids of the subjects taught in it. */
	public final Map<String, List<String>> gradeSubjects = new HashMap<>();
	public final Map<String, Place> places = new LinkedHashMap<>();
	public final Map<String, School> schools = new LinkedHashMap<>();
	public final List<Answer> answers = new ArrayList<>();
	public final List<Feedback> feedback = new ArrayList<>();
	public final List<News> news = new ArrayList<>();
	public final List<Banner> banners = new ArrayList<>();
	/** Login name to {sms, push}; a user not here has both on. */
	public final Map<String, boolean[]> messageSettings = new HashMap<>();
	/** Uploaded avatars by path. */
	public final Map<String, byte[]> icons = new HashMap<>();
	/** Login name plus share type of the shares already rewarded. */
	private final Set<String> rewarded = new HashSet<>();
	public int shareReward = 5;
	public String shareTitle = "口袋问答", shareText = "拍照提问，老师在线解答，快来试试吧！",
			shareLink = "http://edu-api.example/download/stu.apk", shareCover = "";

	private final Backend backend;
	private final AtomicInteger ids = new AtomicInteger(5000);

	Teachers(Backend backend) {
		this.backend = backend;
		seed();
		backend.route("/Student/Teacher/List.aspx", this::teacherList);
		backend.route("/Student/Teacher/Recommend.aspx", this::recommend);
		backend.route("/Student/Teacher/RecentList.aspx", this::recent);
		backend.route("/Student/Teacher/FilterList.aspx", this::filterList);
		backend.route("/Student/Teacher/AnswerList.aspx", this::answerList);
		backend.route("/Teacher/User/Detail.aspx", this::detail);
		backend.route("/Student/AD/List.aspx", this::ads);
		backend.route("/Student/Grade/List.aspx", this::gradeList);
		backend.route("/Student/Subject/List.aspx", this::subjectList);
		backend.route("/Student/Subject/RelationList.aspx", this::subjectList);
		backend.route("/Student/City/List.aspx", this::cityList);
		backend.route("/Student/School/List.aspx", this::schoolList);
		backend.route("/Student/User/UpdateNickName.aspx", this::updateNickName);
		backend.route("/Student/User/UploadIcon.aspx", this::uploadIcon);
		backend.route("/Student/User/Update.aspx", this::updateProfile);
		backend.route("/student/message/list.aspx", this::messageList);
		backend.route("/student/message/setpush.aspx", this::setPush);
		backend.route("/Student/Feedback/Submit.aspx", this::submitFeedback);
		backend.route("/Student/Feedback/List.aspx", this::feedbackList);
		backend.route("/Student/Feedback/Detail.aspx", this::feedbackDetail);
		backend.route("/Student/News/List.aspx", this::newsList);
		backend.route("/student/user/sharecontent.aspx", this::shareContent);
		backend.route("/Student/User/Share.aspx", this::share);
	}

	/** A reply whose ret_result comes first, as the parsers that keep ret_code in it need. */
	public static String result(String code, String message, String xml) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><ret_result>" + Backend.tag("ret_code", code)
				+ Backend.tag("ret_message", message) + "</ret_result>" + xml + "</root>";
	}

	/** One page of a list: the list tag (count, page, page count) around the page's items. */
	static <T> String page(List<T> all, Map<String, String> p, java.util.function.Function<T, String> item) {
		int size = number(p.get("pagesize"), 10);
		if (size <= 0) {
			size = 10;
		}
		int pages = Math.max(1, (all.size() + size - 1) / size);
		int index = Math.max(1, number(p.get("pageindex"), 1));
		StringBuilder xml = new StringBuilder();
		for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
			xml.append("<item>").append(item.apply(all.get(i))).append("</item>");
		}
		return "<list count=\"" + all.size() + "\" page=\"" + index + "\" pages=\"" + pages + "\">" + xml + "</list>";
	}

	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return otherwise;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A value the app URL-encoded itself before the request encoded it again. */
	static String decoded(String text) {
		if (text == null) {
			return "";
		}
		try {
			return text.contains("%") ? URLDecoder.decode(text, StandardCharsets.UTF_8) : text;
		} catch (Exception e) {
			return text;
		}
	}

	Accounts.User user(String name) {
		return name == null ? null : backend.accounts.users.get(name);
	}

	Accounts.User userById(String id) {
		for (Accounts.User u : backend.accounts.users.values()) {
			if (u.id.equals(id)) {
				return u;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- teachers

	public Teacher addTeacher(String nickname, String city, String area, String grades, String subjects) {
		Teacher t = new Teacher();
		t.id = String.valueOf(ids.incrementAndGet());
		t.nickname = nickname;
		t.city = city;
		t.area = area;
		for (String g : grades.split(" ")) {
			if (this.grades.containsKey(g)) {
				t.grades.add(g);
			}
		}
		for (String s : subjects.split(" ")) {
			if (this.subjects.containsKey(s)) {
				t.subjects.add(s);
			}
		}
		t.addTime = now();
		t.lastLogin = t.addTime;
		teachers.put(t.id, t);
		return t;
	}

	String names(List<String> keys, Map<String, String> names) {
		StringBuilder text = new StringBuilder();
		for (String key : keys) {
			text.append(text.length() == 0 ? "" : " ").append(names.getOrDefault(key, key));
		}
		return text.toString();
	}

	/** The tags of Teacher/User/Detail.aspx, which the list items share. */
	String teacherTags(Teacher t) {
		return Backend.tag("id", t.id) + Backend.tag("nickname", t.nickname) + Backend.tag("icon", t.icon)
				+ Backend.tag("school", t.school) + Backend.tag("grade", names(t.grades, grades))
				+ Backend.tag("subject", names(t.subjects, subjects)) + Backend.tag("area", t.area)
				+ Backend.tag("introduce", t.introduce) + Backend.tag("questionfee", t.questionFee)
				+ Backend.tag("homeworkfee", t.homeworkFee) + Backend.tag("professionaltitle", t.title)
				+ Backend.tag("generalcomment", t.score()) + Backend.tag("onlinestatus", t.online ? "yes" : "no")
				+ Backend.tag("answercount", t.answers) + Backend.tag("lastlogintime", t.lastLogin)
				+ Backend.tag("addtime", t.addTime);
	}

	/**
	 * Teachers of a city (all when blank) who teach the grade and the subject (any when blank), in
	 * the order asked: answer (most answers), hits (most viewed), comment (best rated), or online
	 * first then best rated.
	 */
	List<Teacher> find(String city, String grade, String subject, String order) {
		List<Teacher> found = new ArrayList<>();
		for (Teacher t : teachers.values()) {
			if ((city.isEmpty() || t.city.equals(city)) && (grade.isEmpty() || t.grades.contains(grade))
					&& (subject.isEmpty() || t.subjects.contains(subject))) {
				found.add(t);
			}
		}
		Comparator<Teacher> byScore = Comparator.comparingDouble(t -> -Double.parseDouble(t.score()));
		if ("answer".equals(order)) {
			found.sort(Comparator.comparingInt((Teacher t) -> -t.answers));
		} else if ("hits".equals(order)) {
			found.sort(Comparator.comparingInt((Teacher t) -> -t.hits));
		} else if ("comment".equals(order)) {
			found.sort(byScore);
		} else {
			found.sort(Comparator.comparing((Teacher t) -> !t.online).thenComparing(byScore));
		}
		return found;
	}

	String teacherList(Map<String, String> p) {
		List<Teacher> found = find(decoded(p.get("city")), p.getOrDefault("GradeID", ""),
				p.getOrDefault("SubjectID", ""), p.getOrDefault("order", ""));
		return result("1", "", page(found, p, this::teacherTags));
	}

	/** type "1": the teachers online now; "2": the best rated, as recommended. */
	String recommend(Map<String, String> p) {
		List<Teacher> found = find("", "", "", "comment");
		if ("1".equals(p.get("type"))) {
			found.removeIf(t -> !t.online);
		}
		return result("1", "", page(found, p, this::teacherTags));
	}

	/** The teachers who answered this student's questions, the latest answer first. */
	String recent(Map<String, String> p) {
		String un = p.getOrDefault("un", "");
		List<Teacher> found = new ArrayList<>();
		for (int i = answers.size() - 1; i >= 0; i--) {
			Teacher t = teachers.get(answers.get(i).teacherId);
			if (answers.get(i).student.equals(un) && t != null && !found.contains(t)) {
				found.add(t);
			}
		}
		return result("1", "", page(found, p, this::teacherTags));
	}

	/**
	 * The teachers of one subject (SubjectID, else its name), optionally one city; filter "online"
	 * keeps those online, the others are sort orders as in List.aspx.
	 */
	String filterList(Map<String, String> p) {
		String subject = p.getOrDefault("SubjectID", "");
		String name = p.getOrDefault("subject", "");
		if (!subjects.containsKey(subject)) {
			subject = "";
			for (Map.Entry<String, String> s : subjects.entrySet()) {
				if (s.getValue().equals(name)) {
					subject = s.getKey();
				}
			}
		}
		String filter = p.getOrDefault("filter", "");
		List<Teacher> found = find(decoded(p.get("city")), "", subject, filter);
		if ("online".equals(filter)) {
			found.removeIf(t -> !t.online);
		}
		if (subject.isEmpty() && !name.isEmpty()) {
			found.clear();
		}
		return result("1", "", page(found, p, this::teacherTags));
	}

	/** Records an answer; the teacher's answer count grows. */
	public Answer answer(String teacherId, String questionId, String student, String title, String grade, String subject) {
		Answer a = new Answer();
		a.teacherId = teacherId;
		a.questionId = questionId;
		a.student = student;
		a.title = title;
		a.grade = grade;
		a.subject = subject;
		a.time = now();
		answers.add(a);
		Teacher t = teachers.get(teacherId);
		if (t != null) {
			t.answers++;
			a.fee = t.questionFee;
		}
		return a;
	}

	/** The questions a teacher answered, latest first, in Question/List.aspx's item tags. */
	String answerList(Map<String, String> p) {
		String id = p.getOrDefault("tunid", "");
		if (!teachers.containsKey(id)) {
			return result("0", "老师不存在", "");
		}
		List<Answer> found = new ArrayList<>();
		for (int i = answers.size() - 1; i >= 0; i--) {
			if (answers.get(i).teacherId.equals(id)) {
				found.add(answers.get(i));
			}
		}
		return result("1", "", page(found, p, a -> {
			Accounts.User asker = user(a.student);
			return Backend.tag("questionid", a.questionId) + Backend.tag("title", a.title)
					+ Backend.tag("status", "已回答") + Backend.tag("grade", a.grade) + Backend.tag("subject", a.subject)
					+ Backend.tag("nickname", asker == null ? a.student : asker.nickname) + Backend.tag("fee", a.fee)
					+ Backend.tag("lefttime", 0) + Backend.tag("addtime", a.time);
		}));
	}

	/** One teacher; each view counts as a hit. */
	String detail(Map<String, String> p) {
		Teacher t = teachers.get(p.getOrDefault("tunid", ""));
		if (t == null) {
			return result("0", "老师不存在", "");
		}
		t.hits++;
		return result("1", "", teacherTags(t));
	}

	// ---------------------------------------------------------------- banners, grades, subjects

	String ads(Map<String, String> p) {
		StringBuilder xml = new StringBuilder();
		for (Banner b : banners) {
			if (b.position.equals(p.getOrDefault("position", ""))) {
				xml.append("<item>").append(Backend.tag("id", b.id)).append(Backend.tag("title", b.title))
						.append(Backend.tag("image", b.image)).append(Backend.tag("clickable", b.clickable ? "1" : "0"))
						.append(Backend.tag("link", b.link)).append("</item>");
			}
		}
		return result("1", "", xml.toString());
	}

	String gradeList(Map<String, String> p) {
		StringBuilder xml = new StringBuilder();
		for (Map.Entry<String, String> g : grades.entrySet()) {
			xml.append("<item>").append(Backend.tag("id", g.getKey())).append(Backend.tag("name", g.getValue()))
					.append("</item>");
		}
		return result("1", "", xml.toString());
	}

	/** All subjects, or (GradeID given) the subjects taught in that grade. */
	String subjectList(Map<String, String> p) {
		List<String> keys = new ArrayList<>(subjects.keySet());
		if (p.containsKey("GradeID")) {
			keys = gradeSubjects.getOrDefault(p.get("GradeID"), new ArrayList<>());
		}
		StringBuilder xml = new StringBuilder();
		for (String key : keys) {
			xml.append("<item>").append(Backend.tag("id", key)).append(Backend.tag("name", subjects.get(key)))
					.append("</item>");
		}
		return result("1", "", xml.toString());
	}

	// ---------------------------------------------------------------- places and schools

	/** type "city": every city; else the places under cityID ("" = the provinces). */
	String cityList(Map<String, String> p) {
		String parent = p.getOrDefault("cityID", "");
		boolean cities = "city".equals(p.get("type"));
		List<Place> found = new ArrayList<>();
		for (Place place : places.values()) {
			boolean isCity = !place.parent.isEmpty() && places.containsKey(place.parent)
					&& places.get(place.parent).parent.isEmpty();
			if (cities ? isCity : place.parent.equals(parent)) {
				found.add(place);
			}
		}
		found.sort(Comparator.comparing((Place place) -> place.letter));
		return result("1", "", page(found, p, place -> Backend.tag("id", place.id) + Backend.tag("name", place.name)
				+ Backend.tag("hot", place.hot ? "yes" : "no") + Backend.tag("letter", place.letter)));
	}

	String schoolList(Map<String, String> p) {
		String district = p.getOrDefault("cityID", "");
		List<School> found = new ArrayList<>();
		for (School s : schools.values()) {
			if (district.isEmpty() || s.district.equals(district)) {
				found.add(s);
			}
		}
		return result("1", "", page(found, p, s -> Backend.tag("id", s.id) + Backend.tag("name", s.name)));
	}

	// ---------------------------------------------------------------- profile and settings

	String updateNickName(Map<String, String> p) {
		Accounts.User u = user(p.get("un"));
		String nick = p.getOrDefault("NickName", "").trim();
		if (u == null) {
			return Backend.reply("0", "用户不存在", "");
		}
		if (nick.isEmpty()) {
			return Backend.reply("0", "昵称不能为空", "");
		}
		u.nickname = nick;
		return Backend.reply("1", "修改成功", "");
	}

	String uploadIcon(Map<String, String> p) {
		Accounts.User u = user(p.get("un"));
		if (u == null) {
			return Backend.reply("0", "用户不存在", "");
		}
		byte[] data = Backend.base64(p.getOrDefault("Icon", ""));
		if (data.length == 0) {
			return Backend.reply("0", "头像数据错误", "");
		}
		String path = "upload/icon/" + u.id + "_" + ids.incrementAndGet() + "." + p.getOrDefault("extension", "jpg");
		icons.put(path, data);
		u.icon = path;
		return Backend.reply("1", "上传成功", Backend.tag("iconpath", path));
	}

	String updateProfile(Map<String, String> p) {
		Accounts.User u = user(p.get("un"));
		if (u == null) {
			return Backend.reply("0", "用户不存在", "");
		}
		if (p.containsKey("grade") && !p.get("grade").isEmpty()) {
			u.grade = p.get("grade");
		}
		if (p.containsKey("school") && !p.get("school").isEmpty()) {
			u.school = p.get("school");
		}
		return Backend.reply("1", "修改成功", "");
	}

	/** The user comes under a blank parameter name, as the app sends it. */
	String messageList(Map<String, String> p) {
		String un = p.containsKey("un") ? p.get("un") : p.getOrDefault("", "");
		if (user(un) == null) {
			return result("0", "用户不存在", "");
		}
		boolean[] s = messageSettings.getOrDefault(un, new boolean[] { true, true });
		return result("1", "", Backend.tag("sendsms", s[0] ? "yes" : "no") + Backend.tag("pushmessage", s[1] ? "yes" : "no"));
	}

	String setPush(Map<String, String> p) {
		String un = p.getOrDefault("un", "");
		if (user(un) == null) {
			return Backend.reply("0", "用户不存在", "");
		}
		messageSettings.put(un, new boolean[] { "1".equals(p.get("sms")), "1".equals(p.get("push")) });
		return Backend.reply("1", "设置成功", "");
	}

	// ---------------------------------------------------------------- feedback

	String submitFeedback(Map<String, String> p) {
		Accounts.User u = user(p.get("un"));
		String content = p.getOrDefault("content", "").trim();
		if (content.isEmpty()) {
			return Backend.reply("0", "反馈内容不能为空", "");
		}
		Feedback f = new Feedback();
		f.id = String.valueOf(ids.incrementAndGet());
		f.userId = u == null ? "" : u.id;
		f.content = content;
		f.time = now();
		feedback.add(f);
		return Backend.reply("1", "提交成功", Backend.tag("id", f.id));
	}

	/** A reply from the service staff to one feedback. */
	public void reply(String feedbackId, String text) {
		for (Feedback f : feedback) {
			if (f.id.equals(feedbackId)) {
				f.replies.add(new String[] { text, now() });
			}
		}
	}

	String feedbackList(Map<String, String> p) {
		String userId = p.getOrDefault("userid", "");
		if (userById(userId) == null) {
			return result("0", "用户不存在", "");
		}
		List<Feedback> found = new ArrayList<>();
		for (int i = feedback.size() - 1; i >= 0; i--) {
			if (feedback.get(i).userId.equals(userId)) {
				found.add(feedback.get(i));
			}
		}
		return result("1", "", page(found, p, f -> Backend.tag("id", f.id)
				+ Backend.tag("title", f.content.length() > 20 ? f.content.substring(0, 20) : f.content)
				+ Backend.tag("content", f.content) + Backend.tag("image", f.image)
				+ Backend.tag("replycount", f.replies.size()) + Backend.tag("addtime", f.time)));
	}

	String feedbackDetail(Map<String, String> p) {
		for (Feedback f : feedback) {
			if (f.id.equals(p.getOrDefault("id", "")) && f.userId.equals(p.getOrDefault("userid", ""))) {
				StringBuilder xml = new StringBuilder();
				for (String[] r : f.replies) {
					xml.append("<item>").append(Backend.tag("content", r[0])).append(Backend.tag("addtime", r[1]))
							.append("</item>");
				}
				return result("1", "", xml.toString());
			}
		}
		return result("0", "反馈不存在", "");
	}

	// ---------------------------------------------------------------- news and share

	public News addNews(String title, String summary, String link) {
		News n = new News();
		n.id = String.valueOf(ids.incrementAndGet());
		n.title = title;
		n.summary = summary;
		n.link = link;
		n.time = now();
		news.add(0, n);
		return n;
	}

	String newsList(Map<String, String> p) {
		return result("1", "", page(news, p, n -> Backend.tag("id", n.id) + Backend.tag("title", n.title)
				+ Backend.tag("summary", n.summary) + Backend.tag("link", n.link) + Backend.tag("addtime", n.time)));
	}

	String shareContent(Map<String, String> p) {
		return result("1", "", Backend.tag("id", p.getOrDefault("type", "")) + Backend.tag("title", shareTitle)
				+ Backend.tag("content", shareText) + Backend.tag("cover", shareCover)
				+ Backend.tag("linkurl", shareLink) + Backend.tag("addtime", now()));
	}

	/** The first share of each type earns the user shareReward beans. */
	String share(Map<String, String> p) {
		Accounts.User u = user(p.get("UN"));
		if (u == null) {
			return Backend.reply("0", "请先登录", "");
		}
		if (rewarded.add(u.name + "/" + p.getOrDefault("Type", ""))) {
			u.balance += shareReward;
			return Backend.reply("1", "分享成功", Backend.tag("fee", "分享成功，获得" + shareReward + "个豆"));
		}
		return Backend.reply("1", "分享成功", Backend.tag("fee", "分享成功"));
	}

	// ---------------------------------------------------------------- starting data

	private void place(String id, String parent, String name, String letter, boolean hot) {
		Place p = new Place();
		p.id = id;
		p.parent = parent;
		p.name = name;
		p.letter = letter;
		p.hot = hot;
		places.put(id, p);
	}

	private void school(String district, String name) {
		School s = new School();
		s.id = String.valueOf(ids.incrementAndGet());
		s.district = district;
		s.name = name;
		schools.put(s.id, s);
	}

	private void seed() {
		String[] gradeNames = { "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二", "初三", "高一", "高二", "高三" };
		for (int i = 0; i < gradeNames.length; i++) {
			grades.put(String.valueOf(i + 1), gradeNames[i]);
		}
		String[] subjectNames = { "语文", "数学", "英语", "物理", "化学", "生物", "历史", "地理", "政治" };
		for (int i = 0; i < subjectNames.length; i++) {
			subjects.put(String.valueOf(i + 1), subjectNames[i]);
		}
		for (int g = 1; g <= 12; g++) {
			List<String> list = new ArrayList<>(List.of("1", "2", "3"));
			if (g >= 8) {
				list.add("4");
			}
			if (g >= 9) {
				list.add("5");
			}
			if (g >= 7) {
				list.addAll(List.of("6", "7", "8", "9"));
			}
			gradeSubjects.put(String.valueOf(g), list);
		}

		place("11", "", "北京", "B", false);
		place("1101", "11", "北京", "B", true);
		place("110101", "1101", "东城区", "D", false);
		place("110108", "1101", "海淀区", "H", false);
		place("31", "", "上海", "S", false);
		place("3101", "31", "上海", "S", true);
		place("310104", "3101", "徐汇区", "X", false);
		place("310115", "3101", "浦东新区", "P", false);
		place("44", "", "广东", "G", false);
		place("4401", "44", "广州", "G", true);
		place("440106", "4401", "天河区", "T", false);
		place("4403", "44", "深圳", "S", true);
		place("440305", "4403", "南山区", "N", false);
		place("4419", "44", "东莞", "D", false);
		place("441900", "4419", "东莞市区", "D", false);
		place("32", "", "江苏", "J", false);
		place("3201", "32", "南京", "N", false);
		place("320102", "3201", "玄武区", "X", false);
		place("3205", "32", "苏州", "S", false);
		place("320508", "3205", "姑苏区", "G", false);
		place("42", "", "湖北", "H", false);
		place("4201", "42", "武汉", "W", false);
		place("420106", "4201", "武昌区", "W", false);
		place("51", "", "四川", "S", false);
		place("5101", "51", "成都", "C", false);
		place("510107", "5101", "武侯区", "W", false);

		school("110101", "北京市第二中学");
		school("110101", "北京市第五中学");
		school("110108", "中国人民大学附属中学");
		school("110108", "北京大学附属中学");
		school("110108", "海淀实验小学");
		school("310104", "上海市南洋模范中学");
		school("310104", "上海中学");
		school("310115", "华东师范大学第二附属中学");
		school("440106", "华南师范大学附属中学");
		school("440106", "广州市天河中学");
		school("440305", "深圳中学");
		school("440305", "南山外国语学校");
		school("320102", "南京外国语学校");
		school("320508", "苏州中学");
		school("420106", "华中师范大学第一附属中学");
		school("510107", "成都七中");

		Teacher t = addTeacher("王老师", "北京", "北京市海淀区", "7 8 9", "2");
		t.school = "中国人民大学附属中学";
		t.title = "中学一级教师";
		t.introduce = "十年初中数学教学经验，擅长几何。";
		t.questionFee = 2;
		t.homeworkFee = 3;
		t.online = true;
		t.ratingSum = 46;
		t.ratings = 5;
		t.hits = 120;
		t.answers = 86;
		t = addTeacher("李老师", "北京", "北京市东城区", "10 11 12", "1");
		t.school = "北京市第二中学";
		t.title = "中学高级教师";
		t.introduce = "高中语文教师，作文与阅读理解辅导。";
		t.questionFee = 3;
		t.homeworkFee = 4;
		t.ratingSum = 38;
		t.ratings = 4;
		t.hits = 80;
		t.answers = 140;
		t = addTeacher("张老师", "上海", "上海市徐汇区", "1 2 3 4 5 6", "2");
		t.school = "上海中学";
		t.title = "小学高级教师";
		t.introduce = "小学数学，耐心细致。";
		t.questionFee = 1;
		t.homeworkFee = 2;
		t.online = true;
		t.ratingSum = 27;
		t.ratings = 3;
		t.hits = 200;
		t.answers = 45;
		t = addTeacher("陈老师", "广州", "广州市天河区", "9 10 11 12", "5");
		t.school = "华南师范大学附属中学";
		t.title = "中学一级教师";
		t.introduce = "化学竞赛辅导。";
		t.questionFee = 3;
		t.homeworkFee = 3;
		t.ratingSum = 18;
		t.ratings = 2;
		t.hits = 60;
		t.answers = 30;
		t = addTeacher("刘老师", "深圳", "深圳市南山区", "7 8 9 10 11 12", "3");
		t.school = "深圳中学";
		t.title = "中学二级教师";
		t.introduce = "英语口语与语法。";
		t.questionFee = 2;
		t.homeworkFee = 2;
		t.online = true;
		t.ratingSum = 35;
		t.ratings = 4;
		t.hits = 95;
		t.answers = 70;
		t = addTeacher("赵老师", "北京", "北京市海淀区", "10 11 12", "2");
		t.school = "北京大学附属中学";
		t.title = "中学高级教师";
		t.introduce = "高考数学压轴题专项。";
		t.questionFee = 4;
		t.homeworkFee = 5;
		t.ratingSum = 50;
		t.ratings = 5;
		t.hits = 300;
		t.answers = 210;

		Banner b = new Banner();
		b.id = "1";
		b.position = "1";
		b.title = "名师在线答疑";
		b.image = "http://edu-api.example/upload/banner/1.jpg";
		b.link = "http://edu-api.example/activity/teachers.html";
		b.clickable = true;
		banners.add(b);
		b = new Banner();
		b.id = "2";
		b.position = "1";
		b.title = "拍照提问";
		b.image = "http://edu-api.example/upload/banner/2.jpg";
		b.link = "";
		b.clickable = false;
		banners.add(b);

		addNews("期末复习指南", "各科期末复习要点汇总。", "http://edu-api.example/news/1.html");
		addNews("新学期名师入驻", "一批新老师加入在线答疑。", "http://edu-api.example/news/2.html");
	}
}
