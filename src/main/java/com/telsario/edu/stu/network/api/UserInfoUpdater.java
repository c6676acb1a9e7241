/*
 * Updates a user's grade and school and reports the server's code and message to a
 * ProfileUpdateCallback. updateProfile stores the callback and sends the user name, grade and
 * school by POST through sendRequest. handleResponse clears the shared message and reports empty
 * or flagged replies with code "". Otherwise it has parseResponse read ret_code and ret_message
 * and call the callback. The getInstance singleton shares the callback and message fields across
 * calls.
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
 * 个人信息更新
 * 
 */
public class UserInfoUpdater extends BaseRequest {

    private static UserInfoUpdater instance = null;

    public static UserInfoUpdater getInstance() {
        if (instance == null) {
            instance = new UserInfoUpdater();
        }
        return instance;
    }

    private String message = "";

    /**
     * As in NickNameUpdater, ret_message is replaced by a fixed literal only when ret_code "1"
     * precedes it. For example, ret_message "bad" before ret_code "1" still yields onResult("1",
     * "bad", false).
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
        String resultCode = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("ret_code".equals(xmlParser.getName())) {
                        resultCode = xmlParser.nextText();
                    }
                    else if ("ret_message".equals(xmlParser.getName())) {
                        if (resultCode.equals("1")) {
                            message = "修改成功";
                        }
                        else {
                            message = xmlParser.nextText();
                        }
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
        callback.onResult(resultCode, message, false);
    }

    private ProfileUpdateCallback callback = null;

    public void updateProfile(String un, String grade, String school,
            ProfileUpdateCallback callback, boolean hasError) {
        Map<String, String> callParam = new HashMap<String, String>();
        this.callback = callback;
        callParam.put("un", un);
        callParam.put("grade", grade);
        callParam.put("school", school);
        sendRequest("http://api.example/Student/User/Update.aspx", callParam, HttpMethod.POST, hasError);
    }

    @Override
    public void handleResponse(String response, boolean hasError) {
        // Reset so the failure reports below do not carry text from an earlier reply, unless this
        // reply's parse reached ret_message.
        message = "";
        if (response == null || "".equals(response) || hasError) {
            callback.onResult("", message, hasError);
        }
        else {
            try {
                parseResponse(response);
            }
            catch (Exception e) {
                // hasError is false in this branch, so a parse failure reaches the callback as
                // code "" with hasError false.
                e.printStackTrace();
                callback.onResult("", message, hasError);
            }
        }
    }
}
