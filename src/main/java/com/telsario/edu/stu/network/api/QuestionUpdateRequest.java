/*
 * Registers an uploaded picture with the server by POSTing its class and the image value, and
 * reports the attachment id back through an UploadChunkCallback. getInstance hands out one shared,
 * lazily created instance. update stores the callback in that instance's field, so a later update
 * replaces the callback that a pending reply will reach. handleResponse turns the reply into
 * onUploadChunkResult(code, attachment id, message, failed).
 */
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
 * 登记已上传的图片：upload.api 上传图片后得到的地址在此登记为提问或作业的附件，返回附件编号
 */
public class QuestionUpdateRequest extends BaseRequest {

	private static QuestionUpdateRequest instance = null;

	/**
	 * The instance is created on the first call, and every later call returns that same instance.
	 */
	public static QuestionUpdateRequest getInstance() {
		if (instance == null) {
			instance = new QuestionUpdateRequest();
		}
		return instance;
	}

	private UploadChunkCallback callback = null;

	/**
	 * Reads ret_code, ret_message and the attachment id, in that order.
	 */
	private String[] parseResponse(String response) throws IOException,
			XmlPullParserException {
		InputStream is = new ByteArrayInputStream(response.getBytes("utf-8"));
		XmlPullParser xmlParser = XmlPullParserFactory.newInstance()
				.newPullParser();
		xmlParser.setInput(is, "utf-8");
		int eventType = xmlParser.getEventType();
		// These defaults stand when a tag is missing: code "0", an empty message and an empty id.
		String resultCode = "0", message = "", id = "";
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("ret_code".equals(xmlParser.getName())) {
					resultCode = xmlParser.nextText();
				} else if ("ret_message".equals(xmlParser.getName())) {
					message = xmlParser.nextText();
				} else if ("attachmentid".equals(xmlParser.getName())) {
					id = xmlParser.nextText();
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			eventType = xmlParser.next();
		}
		is.close();
		return new String[] { resultCode, message, id };
	}

	/**
	 * @param theClass the class of the question the picture belongs to
	 * @param image    what upload.api.ImageUploader.upload returned for the picture
	 */
	public void update(String theClass, String image,
			UploadChunkCallback callback, boolean networkAvailable) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Class", theClass);
		params.put("Image", image);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/Question/Update.aspx", params,
				HttpMethod.POST, networkAvailable);
	}

	@Override
	public void handleResponse(String response, boolean failed) {
		// With no usable reply the callback gets code "0", an empty id, a fixed network-failure
		// text and failed true.
		if (response == null || "".equals(response) || failed) {
			callback.onUploadChunkResult("0", "", "图片上传失败，请检查网络", true);
		} else {
			String[] result = null;
			try {
				result = parseResponse(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// result is null only when parsing threw. A parsed reply is reported with failed false
			// whatever its code, and the array order (code, message, id) becomes the argument
			// order (code, id, message).
			if (result == null) {
				callback.onUploadChunkResult("0", "", "图片上传失败", true);
			} else {
				callback.onUploadChunkResult(result[0], result[2], result[1], false);
			}
		}
	}
}
