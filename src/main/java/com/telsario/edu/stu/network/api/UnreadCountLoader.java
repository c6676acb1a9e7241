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
 * 获取未读数
 * 
 */
public class UnreadCountLoader extends BaseRequest {

    /**
     * code and unreadCount are never reset, so a failed call reports the values of the last good
     * reply, or "" and "0" at first.
     */
    private String code = "";
    private String unreadCount = "0";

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
                    if ("ret_code".equals(xmlParser.getName())) {
                         // nextText leaves the parser on the end tag, so the next call to next
                         // moves past this element.
                         code = xmlParser.nextText();
                    }
                    else if ("unreadcount".equals(xmlParser.getName())) {
                        unreadCount = xmlParser.nextText();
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

    private UnreadCountCallback callback = null;

    public void fetchUnreadCount(String un, String aClass,
            UnreadCountCallback callback, boolean hasError) {
        Map<String, String> callParam = new HashMap<String, String>();
        this.callback = callback;
        callParam.put("un", un);
        callParam.put("class", aClass);
        sendRequest("http://api.example/student/question/getunreadcount.aspx", callParam, HttpMethod.GET, hasError);
    }

    @Override
    public void handleResponse(String response, boolean hasError) {
        if (response == null || "".equals(response) || hasError) {
            callback.onResult(code, unreadCount, hasError);
        }
        else {
            try {
                parseResponse(response);
            }
            catch (Exception e) {

            }
            // Runs even after a parse exception, so partial values reach the callback with
            // hasError false.
            callback.onResult(code, unreadCount, hasError);
        }
    }

}
