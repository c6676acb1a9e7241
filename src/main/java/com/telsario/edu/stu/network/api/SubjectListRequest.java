/*
 * Loads subjects, filtered by grade when a grade id is given, and turns each item element of the
 * XML reply into a LabelValueItem. parseSubjects itself reports the list to the listener once the
 * document ends. onResult reports null for an empty or failed reply, and reports null with failed
 * true if parsing throws.
 */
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

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

public class SubjectListRequest extends BaseRequest {
	private SubjectListListener listener = null;

	/**
	 * Filled by parseSubjects and handed to the listener by reference.
	 */
	private List subjects = new ArrayList();

	private void parseSubjects(String p_response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(p_response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		LabelValueItem item = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("item".equals(parser.getName())) {
					item = new LabelValueItem();
				} else if ("id".equals(parser.getName())) {
					// id and name must appear inside an item; before one, item is null and the
					// call throws, which onResult reports as a failure.
					item.setLabel(parser.nextText());
				} else if ("name".equals(parser.getName())) {
					item.setValue(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("item".equals(parser.getName())) {
					// An item is kept only when its end tag arrives, and item is then set back to
					// null.
					subjects.add(item);
					item = null;
				}
				break;
			}
			eventType = parser.next();
		}
		if (is != null) {
			is.close();
		}
		listener.onSubjectsLoaded(subjects, false);
	}

	public void loadSubjects(String p_gradeId, SubjectListListener p_listener,
			boolean p_urgent) {
		Map params = new HashMap();
		listener = p_listener;
		// An empty grade id selects the unfiltered endpoint and sends no parameters; a null id
		// throws here because equals is called on it.
		if (!p_gradeId.equals("")) {
			params.put("GradeID", p_gradeId);
			sendRequest("http://edu-api.example/Student/Subject/RelationList.aspx", params,
					HttpMethod.GET, p_urgent);
		} else {
			sendRequest("http://edu-api.example/Student/Subject/List.aspx", params,
					HttpMethod.GET, p_urgent);
		}
	}

	@Override
	public void onResult(String p_response, boolean p_failed) {
		if ((p_response == null) || ("".equals(p_response)) || (p_failed)) {
			listener.onSubjectsLoaded(null, p_failed);
		} else {
			try {
				parseSubjects(p_response);
			} catch (Exception ex) {
				// A parse exception reports null with failed set to true.
				listener.onSubjectsLoaded(null, true);
			}
		}
	}
}
