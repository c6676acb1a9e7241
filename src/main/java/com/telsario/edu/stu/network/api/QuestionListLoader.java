package com.telsario.edu.stu.network.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.data.QuesAskImage;
import com.telsario.edu.stu.data.QuestionInfo;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * Question lists: the filtered list (all questions, or one user's), the questions of one month, and
 * a student's questions with unread follow-ups. All three replies have the bookmark list's form:
 * ret_result, a list tag with count, page and page count, and one item per question.
 */
public class QuestionListLoader extends BaseRequest {
	private QuestionListCallback callback = null;

	/**
	 * Created once per loader and filled in place by every parse, so a reused loader hands back
	 * the same object. Values from an earlier reply stay unless the new one overwrites them.
	 */
	private GradingRule result = new GradingRule();

	private void parseQuestions(String response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		QuesAskImage image = null;
		List items = null;
		QuestionInfo item = null;
		Credentials owner = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				// ret_code and ret_message are read only after ret_result, into the owner's
				// account and password.
				if ("ret_result".equals(name)) {
					owner = new Credentials();
					result.setOwner(owner);
				} else if ("ret_code".equals(name)) {
					if (owner != null) {
						owner.setAccount(parser.nextText());
					}
				} else if ("ret_message".equals(name)) {
					if (owner != null) {
						owner.setPassword(parser.nextText());
					}
				} else if ("list".equals(name)) {
					// The three attributes are read by position: count, page number, page count. A
					// non-number throws, and onResult reports null.
					result.setSortOrder(Integer.parseInt(parser
							.getAttributeValue(0)));
					result.setWeight(Integer.parseInt(parser
							.getAttributeValue(1)));
					result.setMaxScore(Integer.parseInt(parser
							.getAttributeValue(2)));
					// A fresh list replaces any items from a previous reply.
					items = new ArrayList();
					result.setItems(items);
				} else if ("monthcount".equals(name)) {
					result.setMinScore(Integer.parseInt(parser.nextText()));
				} else if ("monthfee".equals(name)) {
					result.setLimit(Integer.parseInt(parser.nextText()));
				} else if ("item".equals(name)) {
					// An item is added when it opens, not when it closes, and only if a list tag
					// came first.
					item = new QuestionInfo();
					if (items != null) {
						items.add(item);
					}
				} else if (item != null) {
					// Setters are paired with tags by this table rather than by name, for example
					// title into level and message into difficulty.
					if ("questionid".equals(name)) {
						item.setId(parser.nextText());
					} else if ("title".equals(name)) {
						item.setLevel(parser.nextText());
					} else if ("teacherget".equals(name)) {
						item.setStatus2(parser.nextText());
					} else if ("message".equals(name)) {
						item.setDifficulty(parser.nextText());
					} else if ("status".equals(name)) {
						item.setStatus(parser.nextText());
					} else if ("icon".equals(name)) {
						item.setChapter(parser.nextText());
					} else if ("grade".equals(name)) {
						item.setStem(parser.nextText());
					} else if ("subject".equals(name)) {
						item.setAnswer(parser.nextText());
					} else if ("nickname".equals(name)) {
						item.setSubject(parser.nextText());
					} else if ("classname".equals(name)) {
						item.setExplanation(parser.nextText());
					} else if ("answertype".equals(name)) {
						item.setSource(parser.nextText());
					} else if ("fee".equals(name)) {
						item.setKnowledge(parser.nextText());
					} else if ("lefttime".equals(name)) {
						// lefttime must be an integer; anything else throws, and the whole page is
						// reported as null.
						item.setCount(Integer.parseInt(parser.nextText()));
					} else if ("addtime".equals(name)) {
						item.setChoices(parser.nextText());
					} else if ("image".equals(name)) {
						// An image collects small into desc and big into url, and joins the open
						// item's options at its closing tag.
						image = new QuesAskImage();
					} else if ("small".equals(name)) {
						if (image != null) {
							image.setDesc(parser.nextText());
						}
					} else if ("big".equals(name)) {
						if (image != null) {
							image.setUrl(parser.nextText());
						}
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("image".equals(parser.getName()) && item != null && image != null) {
					item.getOptions().add(image);
					image = null;
				}
				break;
			}
			eventType = parser.next();
		}
		is.close();
	}

	/**
	 * Sends one list request; the reply goes to callback.
	 */
	protected void loadList(String url, Map params, QuestionListCallback callback, boolean available) {
		// Each call replaces callback, so a reply that arrives after a newer call goes to the
		// newer callback.
		this.callback = callback;
		sendRequest(url, params, HttpMethod.GET, available);
	}

	/**
	 * One page of questions. With a user name only that user's questions come back, else everyone's.
	 *
	 * @param userName      login name, or "" for all users
	 * @param keyword       words the title or text must contain, or ""
	 * @param grade         grade, or "" for all
	 * @param subjectId     subject id, or "" for all
	 * @param questionClass "question", "homework" or "" for both
	 * @param subject       subject name, or "" for all
	 * @param order         sort field: "time" (the default) or "fee"
	 * @param orderType     "desc" (the default) or "asc"
	 */
	public void loadQuestionsByFilter(String userName, String keyword, String grade,
			String subjectId, String questionClass, String subject, String order,
			String orderType, String pageIndex, String pageSize,
			QuestionListCallback callback, boolean available) {
		Map params = new HashMap();
		params.put("un", userName);
		params.put("keyword", keyword);
		params.put("GradeID", grade);
		params.put("SubjectID", subjectId);
		params.put("class", questionClass);
		params.put("subject", subject);
		params.put("order", order);
		params.put("ordertype", orderType);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		loadList("http://edu-api.example/Student/Question/List.aspx", params, callback, available);
	}

	/**
	 * The user's questions of one month, with the month's question count and beans spent.
	 *
	 * @param yearMonth "yyyy-MM"
	 */
	public void loadQuestionsByDate(String userName, String yearMonth, String pageIndex,
			String pageSize, QuestionListCallback callback, boolean available) {
		Map params = new HashMap();
		params.put("un", userName);
		params.put("month", yearMonth);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		loadList("http://edu-api.example/Student/Question/MonthList.aspx", params, callback, available);
	}

	/**
	 * The user's questions that have follow-up messages not read yet.
	 *
	 * @param userId    the user's id
	 * @param userClass who reads: "student"
	 */
	public void loadQuestionList(String userId, String userClass, String pageIndex,
			String pageSize, QuestionListCallback callback, boolean available) {
		Map params = new HashMap();
		params.put("userid", userId);
		params.put("class", userClass);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		loadList("http://edu-api.example/Student/Question/UnreadList.aspx", params, callback, available);
	}

	@Override
	public void onResult(String response, boolean failed) {
		// An empty or failed reply gives null. A parse error also gives null, with failed false.
		if (response == null || "".equals(response) || failed) {
			callback.onQuestionList(null, failed);
		} else {
			try {
				parseQuestions(response);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onQuestionList(null, failed);
				return;
			}
			// result is the shared field, filled in place by the parse above.
			callback.onQuestionList(result, failed);
		}
	}
}
