/*
 * Fetches share content for a class and type and hands it to a ShareContentCallback as a
 * QuestionDetail. fetchShareContent stores the callback and sends the two values as GET parameters
 * via sendRequest. handleResponse passes null for empty, flagged or unparsable replies. Otherwise
 * parseResponse writes the reply's elements into the shareContent field, and that same object is
 * passed on. The object is created once per loader and never replaced, so fields a later reply
 * omits keep the values from an earlier one.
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
import com.telsario.edu.stu.data.QuestionDetail;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * 获取分享内容
 * 
 */
public class ShareContentLoader extends BaseRequest {

    private QuestionDetail shareContent = new QuestionDetail();

    /**
     * Element names map to setters as follows: id to setTitle, title to setAnswer, content to
     * setHint, cover to setAnalysis, linkurl to setNote and addtime to setRemark. ret_result
     * installs a fresh Credentials as the category. ret_code and ret_message are then written into
     * the account and password of whatever getCategory returns, so they depend on a category being
     * present when they arrive.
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
                        Credentials credentials = new Credentials();
                        shareContent.setCategory(credentials);
                    }
                    else if ("ret_code".equals(xmlParser.getName())) {
                        shareContent.getCategory().setAccount(
                                xmlParser.nextText());
                    }
                    else if ("ret_message".equals(xmlParser.getName())) {
                        shareContent.getCategory().setPassword(
                                xmlParser.nextText());
                    }
                    else if ("id".equals(xmlParser.getName())) {
                        shareContent.setTitle(xmlParser.nextText());
                    }
                    else if ("title".equals(xmlParser.getName())) {
                        shareContent.setAnswer(xmlParser.nextText());
                    }
                    else if ("content".equals(xmlParser.getName())) {
                        shareContent.setHint(xmlParser.nextText());
                    }
                    else if ("cover".equals(xmlParser.getName())) {
                        shareContent.setAnalysis(xmlParser.nextText());
                    }
                    else if ("linkurl".equals(xmlParser.getName())) {
                        shareContent.setNote(xmlParser.nextText());
                    }
                    else if ("addtime".equals(xmlParser.getName())) {
                        shareContent.setRemark(xmlParser.nextText());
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

    private ShareContentCallback callback = null;

    public void fetchShareContent(String theClass, String type,
            ShareContentCallback callback, boolean hasError) {
        Map<String, String> callParam = new HashMap<String, String>();
        this.callback = callback;
        callParam.put("class", theClass);
        callParam.put("type", type);
        sendRequest("http://api.example/student/user/sharecontent.aspx", callParam, HttpMethod.GET, hasError);
    }

    @Override
    public void handleResponse(String response, boolean hasError) {
        if (response == null || "".equals(response) || hasError) {
            callback.onResult(null, hasError);
        }
        else {
            try {
                parseResponse(response);
                // Called only after parseResponse returns normally; hasError is false here.
                callback.onResult(shareContent, hasError);
            }
            catch (Exception e) {
                // hasError is also false on this path, so a parse failure shows up as a null
                // result with no error flag.
                callback.onResult(null, hasError);
            }
        }
    }

}
