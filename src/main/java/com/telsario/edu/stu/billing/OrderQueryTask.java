/*
 * Runs one background lookup that turns a local order id and a price point into a server-issued
 * order id, then reports that id and a billing code to a listener on the UI thread. doInBackground
 * passes its arguments to queryOrderId. queryOrderId maps the price point through productCodes,
 * fetches an XML reply with fetchContent (which builds the GET through buildRequest), and extracts
 * the orderid element with parseOrderId. onPostExecute hands the result to deliverResult.
 * currentProductCode is written in the background step and read afterwards, which ties each
 * instance to a single lookup.
 */
package com.telsario.edu.stu.billing;

import android.net.Proxy;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.util.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 查询扣费编码任务。
 */
public class OrderQueryTask extends AsyncTask<String, String, String> {
    /** 需要通知查询结果的监听器。 */
    OrderListener listener;
    /** 批控编码单价与计费编码对应关系图。 */
    private Map productCodes = new HashMap();
    /** 扣款用计费编码。 */
    private String currentProductCode = "";

    /**
     * The table has only the keys "300" and "500", so any other price point yields a null billing
     * code.
     */
    public OrderQueryTask(OrderListener listener) {
        // 移动MM 价格点对应计费点
        productCodes.clear();
        productCodes.put("300", "30000847129501");
        productCodes.put("500", "30000847129502");

        this.listener = listener;
    }

    /**
     * Each parameter is sent twice: once as a URL-encoded query pair and once as a raw header, on
     * top of the four fixed headers. For example, "a" with {x: "1 2"} becomes "a?&x=1+2", which
     * the replace step turns into "a?x=1+2".
     */
    private HttpUriRequest buildRequest(String url, Map params) {
        if (url.indexOf("?") < 0) url += "?";
        if (params != null) {
            for (String name : (Set<String>) params.keySet()) {
                try {
                    // If encoding throws, the exception is swallowed before the append, so that
                    // parameter is silently left out of the URL.
                    url += "&" + name + "=" + URLEncoder.encode((String) params.get(name), "utf-8");
                } catch (Exception ex) {
                }
            }
            url = url.replace("?&", "?");
        }
        HttpGet request = new HttpGet(url);
        // The header values come from static fields on BaseApplication, so they must be set before
        // any request is built.
        request.setHeader("PNO", BaseApplication.pno);
        request.setHeader("V", BaseApplication.version);
        request.setHeader("TEL", BaseApplication.tel);
        request.setHeader("IMSI", BaseApplication.imsi);
        if (params != null && !params.isEmpty()) {
            for (String name : (Set<String>) params.keySet()) {
                request.setHeader(name, (String) params.get(name));
            }
        }
        return request;
    }

    /**
     * 解析返回HTTP请求返回的XML，提取其中的扣费编码流水。
     */
    private static String parseOrderId(String content) {
        // Returns the text of the first element named orderid, matched case-insensitively, or null
        // when none exists or parsing fails. A null content throws inside the try, is caught, and
        // also yields null.
        ByteArrayInputStream inputStream;
        try {
            inputStream = new ByteArrayInputStream(
                    content.getBytes());
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser my = factory.newPullParser();
            my.setInput(inputStream, "utf-8");
            for (int event = my.getEventType(); event != XmlPullParser.END_DOCUMENT; event = my
                    .next()) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("orderid".equalsIgnoreCase(my.getName()))
                            return my.nextText();
                        break;
                }
            }
            if (inputStream != null)
                inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses 30-second socket and connection timeouts and the system default proxy if one is set.
     * Returns null for any non-200 status or any exception, and otherwise returns the body.
     */
    private String fetchContent(String url) {
        BufferedReader br = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            httpClient.getParams().setIntParameter("http.socket.timeout", 30000);
            httpClient.getParams().setIntParameter("http.connection.timeout", 30000);
            HttpHost proxy = Proxy.getDefaultHost() != null ? new HttpHost(
                    Proxy.getDefaultHost(), Proxy.getDefaultPort()) : null;

            if (proxy != null) {
                httpClient.getParams().setParameter("http.route.default-proxy",
                        proxy);
            }
            StringBuilder builder = new StringBuilder();
            HttpResponse response = httpClient.execute(buildRequest(url, null));
            if (response.getStatusLine().getStatusCode() != 200) {

                return null;
            } else {
                String line;
                br = new BufferedReader(new InputStreamReader(response
                        .getEntity().getContent()));
                // readLine drops line breaks, so a body of "a\nb" comes back as "ab".
                for (line = br.readLine(); line != null; line = br.readLine()) {
                    builder.append(line);
                }
                String JSON = builder.toString();
                Log.e("myError", "JSON = " + JSON);
                return JSON;
            }
        } catch (Exception e) {
            Log.e("HttpConnectionUtil", e.getMessage(), e);
            return null;
        } finally {
            // Closing the reader in finally releases the response stream on both the success path
            // and the exception path.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Index 0 is the local order id and index 1 is the price point, so fewer than two arguments
     * throws. A blank price point or "0" returns null with no request and leaves
     * currentProductCode unchanged. For ("123", "300"), the code for "300" is stored and the query
     * sends MyOrderId=123.
     */
    protected String queryOrderId(String... productAndMyOrderId) {
        String orderId = null;

        // 通过productAndMyOrderId参数，取出价格点和指令ID，价格点不能为空或“0”。
        String productCode = productAndMyOrderId[1];
        if (!StringUtils.isBlank(productCode) && !"0".equals(productCode)) {
            // 根据批控编码单价，获得计费编码
            currentProductCode = (String) productCodes.get(productCode);

            // 从WEB服务器端查询订单。
            String content = fetchContent("http://api.orders.example/CMCCMM/GetOrder.aspx?AppId="
                    + "2" + "&MyOrderId=" + productAndMyOrderId[0]);

            // A failed fetch passes null into parseOrderId, which returns null, so the listener
            // still gets called.
            orderId = parseOrderId(content);
            // An empty orderid element is normalised to null, so callers only need to check for
            // null.
            if (TextUtils.isEmpty(orderId)) {
                orderId = null;
            } else {
                Log.i("TAG", "" + content);
            }
        }
        return orderId;
    }

    /**
     * Runs on the UI thread. The listener receives a null orderId on any failure, together with
     * whatever billing code the background step left behind.
     */
    protected void deliverResult(String orderId) {
        super.onPostExecute(orderId);
        if (listener != null)
            listener.onOrderResult(orderId, currentProductCode);
    }

    @Override
    protected String doInBackground(String... params) {
        return queryOrderId(params);
    }

    @Override
    protected void onPostExecute(String result) {
        // 通知上层
        deliverResult(result);
    }
}
