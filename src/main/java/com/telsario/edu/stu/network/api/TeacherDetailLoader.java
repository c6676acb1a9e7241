/*
 * Loads one teacher's details by tun and tunid and hands a status Credentials and a UserInfo to a
 * TeacherDetailCallback. fetchDetail stores the callback and sends the two values as GET
 * parameters through sendRequest. handleResponse reports null for both on an empty or flagged
 * reply and calls parseResponse otherwise. It passes the filled fields on only when parsing
 * completes. Both fields are created with the loader; teacherInfo is never replaced, and result is
 * replaced only when a ret_result element arrives. Values a later reply omits therefore carry over
 * from an earlier reply on the same instance.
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

import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.UserInfo;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * 获取老师信息
 * 
 */
public class TeacherDetailLoader extends BaseRequest {

    /**
     * Filled in place by parseResponse and handed to the callback, so the receiver holds the same
     * object that later replies write into.
     */
    private UserInfo teacherInfo = new UserInfo();

    /**
     * Replaced at each ret_result element; ret_code goes into its account and ret_message into its
     * password.
     */
    private Credentials result = new Credentials();

    /**
     * Each element's text is stored through one setter: id, nickname, icon and grade go to setId,
     * setNickname, setAvatar and setGrade. school goes to setGender, subject to setPhone, area to
     * setSchool, introduce to setLevel, questionfee to setAddress and homeworkfee to setBirthday.
     * professionaltitle goes to setEmail, generalcomment to setScore, onlinestatus to setRank,
     * answercount to setRegion, lastlogintime to setBio and addtime to setToken. A repeated
     * element overwrites the earlier value.
     */
    private void parseResponse(String response) throws IOException,
            XmlPullParserException {
        InputStream is = new ByteArrayInputStream(response.getBytes());
        XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
        XmlPullParser xmlParser = pullFactory.newPullParser();
        xmlParser.setInput(is, "utf-8");
        // 得到读取XML文件的类型
        int eventType = xmlParser.getEventType();
        // 循环的读取的XML文件的节点
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("ret_result".equals(xmlParser.getName())) {
                        result = new Credentials();
                    }
                    else if ("ret_code".equals(xmlParser.getName())) {
                        if (result != null) {
                            result.setAccount(xmlParser.nextText());
                        }
                    }
                    else if ("ret_message".equals(xmlParser.getName())) {
                        if (result != null) {
                            result.setPassword(xmlParser.nextText());
                        }
                    }
                    else if ("id".equals(xmlParser.getName())) {
                        teacherInfo.setId(xmlParser.nextText());
                    }
                    else if ("nickname".equals(xmlParser.getName())) {
                        teacherInfo.setNickname(xmlParser.nextText());
                    }
                    else if ("icon".equals(xmlParser.getName())) {
                        teacherInfo.setAvatar(xmlParser.nextText());
                    }
                    else if ("school".equals(xmlParser.getName())) {
                        teacherInfo.setGender(xmlParser.nextText());
                    }
                    else if ("grade".equals(xmlParser.getName())) {
                        teacherInfo.setGrade(xmlParser.nextText());
                    }
                    else if ("subject".equals(xmlParser.getName())) {
                        teacherInfo.setPhone(xmlParser.nextText());
                    }
                    else if ("area".equals(xmlParser.getName())) {
                        teacherInfo.setSchool(xmlParser.nextText());
                    }
                    else if ("introduce".equals(xmlParser.getName())) {
                        teacherInfo.setLevel(xmlParser.nextText());
                    }
                    else if ("questionfee".equals(xmlParser.getName())) {
                        teacherInfo.setAddress(xmlParser.nextText());
                    }
                    else if ("homeworkfee".equals(xmlParser.getName())) {
                        teacherInfo.setBirthday(xmlParser.nextText());
                    }
                    else if ("professionaltitle".equals(xmlParser.getName())) {
                        teacherInfo.setEmail(xmlParser.nextText());
                    }
                    else if ("generalcomment".equals(xmlParser.getName())) {
                        teacherInfo.setScore(xmlParser.nextText());
                    }
                    else if ("onlinestatus".equals(xmlParser.getName())) {
                        teacherInfo.setRank(xmlParser.nextText());
                    }
                    else if ("answercount".equals(xmlParser.getName())) {
                        teacherInfo.setRegion(xmlParser.nextText());
                    }
                    else if ("lastlogintime".equals(xmlParser.getName())) {
                        teacherInfo.setBio(xmlParser.nextText());
                    }
                    else if ("addtime".equals(xmlParser.getName())) {
                        teacherInfo.setToken(xmlParser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = xmlParser.next();
        }
        if (is != null) {
            is.close();
        }
    }

    private TeacherDetailCallback callback = null;

    public void fetchDetail(String tun, String tunid,
            TeacherDetailCallback callback, boolean hasError) {
        Map<String, String> callParam = new HashMap<String, String>();
        callParam.put("tun", tun);
        callParam.put("tunid", tunid);
        this.callback = callback;
        sendRequest("http://api.example/Teacher/User/Detail.aspx", callParam, HttpMethod.GET, hasError);
    }

    @Override
    public void handleResponse(String response, boolean hasError) {
        if (response == null || "".equals(response) || hasError) {
            callback.onResult(null, null, hasError);
        }
        else {
            try {
                parseResponse(response);
            }
            catch (Exception e) {
                // A parse failure is flagged with hasError true and null values, and the return
                // keeps the normal report below from also running.
                callback.onResult(null, null, true);
                return;
            }
            // Reached only when parsing completes without an exception.
            callback.onResult(result, teacherInfo, hasError);
        }
    }

}
