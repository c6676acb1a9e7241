package com.telsario.edu.stu.network.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * Submits a question or a homework to be checked. The server charges the price from the user's
 * beans.
 */
public class QuestionApi extends BaseRequest {

	/**
	 * Returns a new instance on each call, so code, message and callback start fresh for every
	 * request.
	 */
	public static QuestionApi getInstance() {
		return new QuestionApi();
	}

	private HomeworkSubmitCallback callback = null;
	private String code = "";
	private String message = "";

	/**
	 * Leaves code and message as the last ret_code and ret_message seen; tags absent from the
	 * reply keep "".
	 */
	private void parseResponse(String response) throws IOException,
			XmlPullParserException {
		InputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
		XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
		xmlParser.setInput(is, "utf-8");
		int eventType = xmlParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if ("ret_code".equals(xmlParser.getName())) {
					code = xmlParser.nextText();
				} else if ("ret_message".equals(xmlParser.getName())) {
					message = xmlParser.nextText();
				}
			}
			eventType = xmlParser.next();
		}
		is.close();
	}

	/**
	 * @param answerType  "image" or "movie": how the answer should come
	 * @param userName    the asking user (login name or user id)
	 * @param teacherId   the teacher asked, or "" for any teacher
	 * @param className   "question" or "homework"
	 * @param title       a summary of at most 40 characters
	 * @param content     the full text
	 * @param price       beans to pay
	 * @param imageList   ids of the uploaded pictures, comma separated, or ""
	 */
	public void submitQuestion(String answerType, String userName, String teacherId,
			String className, String title, String content, String gradeId,
			String subjectId, String price, String imageList,
			HomeworkSubmitCallback callback, boolean available) {
		Map params = new HashMap();
		params.put("AnswerType", answerType);
		params.put("UN", userName);
		params.put("TeacherID", teacherId);
		params.put("Class", className);
		params.put("Title", title);
		params.put("Message", content);
		params.put("GradeID", gradeId);
		params.put("SubjectID", subjectId);
		params.put("Fee", price);
		params.put("ImageList", imageList);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/Question/Submit.aspx", params,
				HttpMethod.POST, available);
	}

	/**
	 * The same submit as submitQuestion.
	 */
	public void submit(String answerType, String userName, String teacherId,
			String className, String title, String content, String gradeId,
			String subjectId, String price, String imageList,
			HomeworkSubmitCallback callback, boolean available) {
		submitQuestion(answerType, userName, teacherId, className, title, content,
				gradeId, subjectId, price, imageList, callback, available);
	}

	@Override
	public void handleResponse(String response, boolean failed) {
		// A transport failure reports a fixed message with an empty code.
		if (response == null || "".equals(response) || failed) {
			callback.onSubmitResult("提交失败，请检查网络后重试", "", failed);
			return;
		}
		// A parse error is only logged. The callback below still runs with whatever code and
		// message were read before it, or "" if none.
		try {
			parseResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The message argument comes first, then the code.
		callback.onSubmitResult(message, code, failed);
	}
}
