/*
 * Sends a paged bookmark query with the user name, page index and page size, and turns the XML
 * reply into one GradingRule for the listener. loadBookmarks stores the listener before it sends.
 * onResult, the BaseRequest override that receives the reply, reports null for an empty or failed
 * reply. Otherwise it runs parseBookmarks, which fills the shared result field, and then reports
 * that field. The listener must be set by loadBookmarks before any reply reaches onResult.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.QuesAskImage;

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
import com.telsario.edu.stu.data.QuestionInfo;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

public class BookmarkListRequest extends BaseRequest {
	/**
	 * Replaced on each loadBookmarks call and dereferenced in onResult with no null check.
	 */
	private BookmarkListListener listener = null;

	/**
	 * Created once per request object, so every parse writes into this same instance and the
	 * listener receives this reference.
	 */
	private GradingRule result = new GradingRule();

	private void parseBookmarks(String p_response) throws IOException,
			XmlPullParserException {

		ByteArrayInputStream is = new ByteArrayInputStream(p_response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		// Holds the image being built between an image start tag and its matching end tag.
		QuesAskImage answer = null;
		List options = null;
		// Starts at -1 so that the first item tag stores its entry at position 0.
		int index = -1;
		Credentials owner = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// A ret_result element replaces the owner credentials; ret_code and ret_message
				// texts are skipped until one has been seen.
				if ("ret_result".equals(parser.getName())) {
					owner = new Credentials();
					result.setOwner(owner);
				} else if ("ret_code".equals(parser.getName())) {
					if (owner != null) {
						// nextText returns the element's text and leaves the parser on its end
						// tag, so the END_TAG case never sees these field tags.
						owner.setAccount(parser.nextText());
					}
				} else if ("ret_message".equals(parser.getName())) {
					if (owner != null) {
						owner.setPassword(parser.nextText());
					}
				} else if ("list".equals(parser.getName())) {
					// The list element's first three attributes are read by position and parsed as
					// ints; a missing attribute or non-numeric text throws, and onResult catches
					// it.
					result.setSortOrder(Integer.parseInt(parser
							.getAttributeValue(0)));
					result.setWeight(Integer.parseInt(parser
							.getAttributeValue(1)));
					result.setMaxScore(Integer.parseInt(parser
							.getAttributeValue(2)));
					// Each list element starts a fresh item list that the following item tags
					// append to.
					options = new ArrayList();
				} else if ("item".equals(parser.getName())) {
					// Example: the first item raises index to 0 and adds at position 0, and the
					// second raises it to 1, so each new entry goes on the end of the list.
					index++;
					options.add(index, new QuestionInfo());
					// Called again for every item, storing the same list reference each time.
					result.setItems(options);
				} else if ("questionid".equals(parser.getName())) {
					// Each field tag writes into the most recent item, and fields seen before any
					// list tag are skipped.
					if (options != null) {
						((QuestionInfo) options.get(index)).setId(parser
								.nextText());
					}
				} else if ("title".equals(parser.getName())) {
					if (options != null) {
						((QuestionInfo) options.get(index)).setLevel(parser
								.nextText());
					}
				} else if ("teacherget".equals(parser.getName())) {
					if (options != null) {
						((QuestionInfo) options.get(index)).setStatus2(parser
								.nextText());
					}
				} else if ("message".equals(parser.getName())) {
					if (options != null) {
						((QuestionInfo) options.get(index)).setDifficulty(parser
								.nextText());
					}
				} else if ("status".equals(parser.getName())) {
					if (options != null) {
						((QuestionInfo) options.get(index)).setStatus(parser
								.nextText());
					}
				} else if ("icon".equals(parser.getName())) {
					if (options != null) {
						((QuestionInfo) options.get(index)).setChapter(parser
								.nextText());
					}
				} else if ("grade".equals(parser.getName())) {
					if (options != null) {
						((QuestionInfo) options.get(index)).setStem(parser
								.nextText());
					}
				} else if ("subject".equals(parser.getName())) {
					if (options != null) {
						((QuestionInfo) options.get(index)).setAnswer(parser
								.nextText());
					}
				} else if ("nickname".equals(parser.getName())) {
					if (options != null) {
						((QuestionInfo) options.get(index)).setSubject(parser
								.nextText());
					}
				} else if ("image".equals(parser.getName())) {
					// Each image element starts a new QuesAskImage, and small and big fill its
					// desc and url before the end tag stores it.
					answer = new QuesAskImage();
				} else if ("small".equals(parser.getName())) {
					if (options != null) {
						answer.setDesc(parser.nextText());
					}
				} else if ("big".equals(parser.getName())) {
					if (options != null) {
						answer.setUrl(parser.nextText());
					}
				} else if ("classname".equals(parser.getName())) {
					if (options != null) {
						((QuestionInfo) options.get(index)).setExplanation(parser
								.nextText());
					}
				} else if ("addtime".equals(parser.getName())) {
					if (options != null) {
						((QuestionInfo) options.get(index)).setChoices(parser
								.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				// Closing an image appends the finished image to the current item's option list.
				if ("image".equals(parser.getName())) {
					((QuestionInfo) options.get(index)).getOptions().add(answer);
					
				}
				break;
			}
			eventType = parser.next();
		}
		if (is != null) {
			is.close();
		}
	}

	public void loadBookmarks(String userName, String pageIndex,
			String pageSize, BookmarkListListener p_listener, boolean p_urgent) {
		// Stores the listener, then sends the three query values as a GET; p_urgent goes to
		// sendRequest unchanged.
		Map params = new HashMap();
		listener = p_listener;
		params.put("un", userName);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		sendRequest("http://edu-api.example/student/bookmark/list.aspx", params,
				HttpMethod.GET, p_urgent);
	}

	@Override
	public void onResult(String p_response, boolean p_failed) {
		// A null or empty body is handled like a failed reply, but the listener receives p_failed
		// exactly as it was passed.
		if ((p_response == null) || ("".equals(p_response)) || (p_failed)) {
			listener.onBookmarksLoaded(null, p_failed);
		} else {
			try {
				parseBookmarks(p_response);
			} catch (Exception ex) {

			}
			// Runs after the try whether or not parsing threw, so a parse error still delivers
			// result holding whatever was filled before the error.
			listener.onBookmarksLoaded(result, p_failed);
		}
	}
}
