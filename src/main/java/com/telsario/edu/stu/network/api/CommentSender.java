/*
 * Sends a comment with a score for a question and reports the server's XML reply to a
 * CommentCallback. sendComment packs the user name, question id, score and message into GET
 * parameters, stores the callback in a field and hands the request to sendRequest. handleResponse
 * takes the reply text and error flag. For a non-empty reply with no error it runs parseResponse,
 * then passes the resulting Credentials to the stored callback. The result and callback fields are
 * shared by every call on the instance from getInstance, so handleResponse reports to the callback
 * set by the latest sendComment.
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
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * 点评
 * 
 */
public class CommentSender extends BaseRequest {

    private static CommentSender instance = null;

    /**
     * Lazily creates one shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static CommentSender getInstance() {
        if (instance == null) {
            instance = new CommentSender();
        }
        return instance;
    }

    private Credentials result = null;

    /**
     * Fills the result field from the reply: a ret_result element creates a new Credentials, and
     * ret_code and ret_message are stored into its account and password. A ret_code or ret_message
     * that comes before any ret_result is skipped because result is still null.
     */
    private void parseResponse(String response) throws IOException,
            XmlPullParserException {
        InputStream is = new ByteArrayInputStream(response.getBytes());
        XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
        XmlPullParser xmlParser = pullFactory.newPullParser();
        xmlParser.setInput(is, "utf-8");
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

    private CommentCallback callback = null;

    public void sendComment(String un, String questionId, String score,
            String message, CommentCallback callback, boolean hasError) {
        Map<String, String> callParam = new HashMap<String, String>();
        callParam.put("un", un);
        callParam.put("QuestionID", questionId);
        callParam.put("score", score);
        callParam.put("message", message);
        this.callback = callback;
        sendRequest("http://api.example/Student/Comment/Send.aspx", callParam, HttpMethod.GET, hasError);
    }

    @Override
    public void handleResponse(String response, boolean hasError) {
        // Clearing result first means a reply without ret_result yields null instead of the
        // previous reply's object.
        result = null;
        // With hasError false, an empty reply still calls onResult(null, false).
        if (response == null || "".equals(response) || hasError) {
            callback.onResult(null, hasError);
        }
        else {
            try {
                parseResponse(response);
            }
            catch (Exception e) {

            }
            // A parse failure is swallowed, so this may pass null or a partly filled result of this
            // reply with hasError still false.
            callback.onResult(result, hasError);
        }
    }

}
