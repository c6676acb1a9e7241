/*
 * Uploads an icon for a user and reports the outcome to an IconUploadCallback as a code, an image
 * path and a message. uploadIcon sends the user name, the icon string and a fixed "jpg" extension
 * by POST and stores the callback in a field. handleResponse sends empty, flagged or unparsable
 * replies to the callback with a fixed failure message. Other replies go to parseResponse, which
 * reads ret_code, ret_message and iconpath and calls the callback itself. The getInstance
 * singleton shares that callback field across calls.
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
 * 头像上传
 * 
 */
public class IconUploader extends BaseRequest {

    private static IconUploader instance = null;

    public static IconUploader getInstance() {
        if (instance == null) {
            instance = new IconUploader();
        }
        return instance;
    }

    /**
     * Later elements of the same name overwrite earlier ones, and missing ones stay "". Both
     * callback calls in this method pass hasError false.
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
        String message = "";
        String imgPath = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("ret_message".equals(xmlParser.getName())) {
                        message = xmlParser.nextText();
                    }
                    else if ("ret_code".equals(xmlParser.getName())) {
                        resultCode = xmlParser.nextText();
                    }
                    else if ("iconpath".equals(xmlParser.getName())) {
                        imgPath = xmlParser.nextText();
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
        // Only code "1" returns the path. For example, ret_code "1" with iconpath "p" gives
        // onResult("1", "p", fixed text, false), while ret_code "0" with ret_message "m" gives
        // onResult("0", "", "m", false).
        if ("1".equals(resultCode)) {
            callback.onResult(resultCode, imgPath, "上传成功", false);
        }
        else {
            callback.onResult(resultCode, "", message, false);
        }
    }

    private IconUploadCallback callback = null;

    public void uploadIcon(String un, String icon, IconUploadCallback callback,
            boolean hasError) {
        Map<String, String> callParam = new HashMap<String, String>();
        callParam.put("un", un);
        callParam.put("Icon", icon);
        callParam.put("extension", "jpg");
        this.callback = callback;
        sendRequest("http://api.example/Student/User/UploadIcon.aspx", callParam, HttpMethod.POST, hasError);
    }

    @Override
    public void handleResponse(String response, boolean hasError) {
        if (response == null || "".equals(response) || hasError) {
            callback.onResult("", "", "上传失败", hasError);
        }
        else {
            try {
                parseResponse(response);
            }
            catch (Exception e) {
                // hasError is false in this branch, so a parse failure is reported as the failure
                // message with hasError false.
                callback.onResult("", "", "上传失败", hasError);
            }
        }
    }
}
