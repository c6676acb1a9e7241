/*
 * Parses a teacher page reply into a ChoiceGroup for subclasses that send their own requests, such
 * as the recent and recommended teacher loaders. One pass over the XML fills everything.
 * ret_result creates a Credentials owner whose account takes ret_code and whose password takes
 * ret_message. The list attributes go into count, level and mode, and each item becomes a
 * UserInfo. The result is null unless ret_result came with ret_code "1".
 */
package com.telsario.edu.stu.network.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.UserInfo;
import com.telsario.edu.stu.network.BaseRequest;

/**
 * A page of teachers: ret_result, a list tag with count, page and page count, and one item per
 * teacher in the tags of Teacher/User/Detail.aspx (read into UserInfo as TeacherDetailLoader does).
 */
public abstract class TeacherPageParser extends BaseRequest {

	protected ChoiceGroup parseTeachers(String response) throws IOException,
			XmlPullParserException {
		ChoiceGroup page = new ChoiceGroup();
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		Credentials owner = null;
		// This list is attached to the page only when a list tag appears; without one, teachers
		// are still gathered but cannot be reached from the page.
		List items = new ArrayList();
		UserInfo teacher = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("ret_result".equals(name)) {
					owner = new Credentials();
					page.setOwner(owner);
				} else if ("ret_code".equals(name)) {
					// ret_code and ret_message count only after ret_result, since they are stored
					// on its owner.
					if (owner != null) {
						owner.setAccount(parser.nextText());
					}
				} else if ("ret_message".equals(name)) {
					if (owner != null) {
						owner.setPassword(parser.nextText());
					}
				} else if ("list".equals(name)) {
					// The list tag's attributes are read by position 0, 1 and 2, not by name, so
					// their order in the reply matters; a value that is not a number throws
					// NumberFormatException out of parseTeachers.
					page.setCount(Integer.parseInt(parser.getAttributeValue(0)));
					page.setLevel(Integer.parseInt(parser.getAttributeValue(1)));
					page.setMode(Integer.parseInt(parser.getAttributeValue(2)));
					page.setItems(items);
				} else if ("item".equals(name)) {
					teacher = new UserInfo();
				} else if (teacher != null) {
					if ("id".equals(name)) {
						teacher.setId(parser.nextText());
					} else if ("nickname".equals(name)) {
						teacher.setNickname(parser.nextText());
					} else if ("icon".equals(name)) {
						teacher.setAvatar(parser.nextText());
					} else if ("school".equals(name)) {
						teacher.setGender(parser.nextText());
					} else if ("grade".equals(name)) {
						teacher.setGrade(parser.nextText());
					} else if ("subject".equals(name)) {
						teacher.setPhone(parser.nextText());
					} else if ("area".equals(name)) {
						teacher.setSchool(parser.nextText());
					} else if ("introduce".equals(name)) {
						teacher.setLevel(parser.nextText());
					} else if ("questionfee".equals(name)) {
						teacher.setAddress(parser.nextText());
					} else if ("homeworkfee".equals(name)) {
						teacher.setBirthday(parser.nextText());
					} else if ("professionaltitle".equals(name)) {
						teacher.setEmail(parser.nextText());
					} else if ("generalcomment".equals(name)) {
						teacher.setScore(parser.nextText());
					} else if ("onlinestatus".equals(name)) {
						teacher.setRank(parser.nextText());
					} else if ("answercount".equals(name)) {
						teacher.setRegion(parser.nextText());
					} else if ("lastlogintime".equals(name)) {
						teacher.setBio(parser.nextText());
					} else if ("addtime".equals(name)) {
						teacher.setToken(parser.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				// A teacher joins the list at its closing item tag; tags outside an item are
				// ignored because teacher is null then.
				if ("item".equals(parser.getName()) && teacher != null) {
					items.add(teacher);
					teacher = null;
				}
				break;
			}
			eventType = parser.next();
		}
		is.close();
		// A reply that is not a success carries no page.
		if (owner == null || !"1".equals(owner.getAccount())) {
			return null;
		}
		return page;
	}
}
