/*
 * Sends a message tied to a class and question, with an image list and title, and reports the
 * server's code and message to a TalkCallback. sendTalk stores the callback and sends the six
 * values as GET parameters through sendRequest. handleResponse clears the shared message and
 * reports empty, flagged or unparsable replies. For other replies it lets parseResponse read
 * ret_code and ret_message and invoke the callback. The getInstance singleton shares the callback
 * and message fields across calls.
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
 * 发问
 * 
 */
public class TalkSender extends BaseRequest {

    private static TalkSender instance = null;

    public static TalkSender getInstance() {
        if (instance == null) {
            instance = new TalkSender();
        }
        return instance;
    }

    private String message = "";

    /**
     * Unlike the nickname and profile updaters, ret_message is always taken as sent, whatever the
     * code, and the last occurrence of each element wins. For example, ret_code "1" with
     * ret_message "ok" gives onResult("1", "ok", false).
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
                        message = xmlParser.nextText();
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

    private TalkCallback callback = null;

    public void sendTalk(String theClass, String questionId, String un,
            String message, String imageList, String title,
            TalkCallback callback, boolean hasError) {
        Map<String, String> callParam = new HashMap<String, String>();
        this.callback = callback;
        callParam.put("Class", theClass);
        callParam.put("QuestionId", questionId);
        callParam.put("UN", un);
        callParam.put("Message", message);
        callParam.put("ImageList", imageList);
        callParam.put("Title", title);
        sendRequest("http://api.example/Student/Talk/Send.aspx", callParam, HttpMethod.GET, hasError);
    }

    @Override
    public void handleResponse(String response, boolean hasError) {
        // Cleared so the failure reports below carry "" rather than an earlier reply's message,
        // unless this parse got as far as ret_message.
        message = "";
        if (response == null || "".equals(response) || hasError) {
            // Failures report code "0", not "" as in the sibling senders.
            callback.onResult("0", message, hasError);
        }
        else {
            try {
                parseResponse(response);
            }
            catch (Exception e) {
                e.printStackTrace();
                // hasError is false here, so a parse failure arrives as code "0" with hasError
                // false.
                callback.onResult("0", message, hasError);
            }
        }
    }

}
