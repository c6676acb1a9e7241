/*
 * Reports a share action for a user and type and passes the server's code and message to a
 * ShareCallback. shareContent stores the callback and sends Type and UN by GET through
 * sendRequest. handleResponse then either reports a failure or lets parseResponse read ret_code,
 * ret_message and fee and invoke the callback. Instances are created directly, and the callback
 * and message fields last as long as the instance.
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
 * 分享
 * 
 */
public class ShareRequest extends BaseRequest {
    private ShareCallback callback = null;
    private String message = "";

    /**
     * message ends up holding the last of ret_message or fee met in document order. ret_message
     * becomes a fixed literal if ret_code "1" was read before it. For example, ret_code "1",
     * ret_message "x", fee "5" gives onResult("1", "5", false).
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
                    else if ("fee".equals(xmlParser.getName())) {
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

    public void shareContent(String type, String un, ShareCallback callback,
            boolean hasError) {
        Map<String, String> callParam = new HashMap<String, String>();
        this.callback = callback;
        callParam.put("Type", type);
        callParam.put("UN", un);
        sendRequest("http://api.example/Student/User/Share.aspx", callParam, HttpMethod.GET, hasError);
    }

    @Override
    public void handleResponse(String response, boolean hasError) {
        // message is not cleared here, so this passes text left by an earlier reply on the same
        // instance, or "" on first use.
        if (response == null || "".equals(response) || hasError) {
            callback.onResult("", message, hasError);
        }
        else {
            try {
                parseResponse(response);
            }
            catch (Exception e) {
                e.printStackTrace();
                // Unlike the empty-reply branch, a parse failure is flagged with hasError true.
                callback.onResult("", message, true);
            }
        }
    }
}
