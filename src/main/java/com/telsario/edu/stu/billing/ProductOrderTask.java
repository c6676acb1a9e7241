/*
 * Runs one background lookup that turns a local order id and a price-point key into a
 * server-issued order id, then reports that id and the matching Product to a listener on the UI
 * thread. doInBackground passes its arguments to queryOrderId, which resolves the key in the
 * catalogue from Product.getProducts. Only a known key triggers fetchContent and parseOrderId.
 * onPostExecute hands the result to deliverResult. selectedProduct is set in the background step
 * and read afterwards, which ties each instance to one lookup.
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
 * The same request, fetch and parse steps as OrderQueryTask, except that the price point resolves
 * to a full Product.
 */
public class ProductOrderTask extends AsyncTask<String, String, String> {
    /** 需要通知查询结果的监听器。 */
    ProductOrderListener listener;
    /** 批控编码单价与商品对应关系图。 */
    Map products = Product.getProducts();
    /** 被选择的商品。 */
    private Product selectedProduct;

    public ProductOrderTask(ProductOrderListener listener) {
        this.listener = listener;
    }

    /**
     * Parameters become both query pairs and headers, and the first "?&" is collapsed to "?". With
     * a null map, as fetchContent passes, only the four fixed headers are added.
     */
    private HttpUriRequest buildRequest(String url, Map params) {
        if (url.indexOf("?") < 0) url += "?";
        if (params != null) {
            for (String name : (Set<String>) params.keySet()) {
                try {
                    url += "&" + name + "=" + URLEncoder.encode((String) params.get(name), "utf-8");
                } catch (Exception ex) {
                }
            }
            url = url.replace("?&", "?");
        }
        HttpGet request = new HttpGet(url);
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
        // Returns the text of the first orderid element, case-insensitively, or null when none
        // exists, the content is null, or parsing fails.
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
     * Applies 30-second timeouts and the system default proxy. Returns the body with line breaks
     * removed, or null on a non-200 status or any exception.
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
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Index 0 is the local order id and index 1 is the catalogue key. Fewer than two arguments
     * throws. A blank key or "0" returns null without a request. For ("123", "500"), the item
     * priced "5" is selected and MyOrderId=123 is queried.
     */
    protected String queryOrderId(String... productAndMyOrderId) {
        String orderId = null;

        // 通过productAndMyOrderId参数，取出价格点和指令ID，价格点不能为空或“0”。
        String productId = productAndMyOrderId[1];
        // Clearing the field first means a blank, "0" or unknown key reports a null Product to the
        // listener.
        selectedProduct = null;
        if (!StringUtils.isBlank(productId) && !"0".equals(productId)) {
            Product product = (Product) products.get(productId);
            // A key missing from the catalogue ends the lookup before any network call.
            if (product == null) {
                return null;
            }

            // 被选中的商品会被传给上层方法。
            selectedProduct = product;

            // 从WEB服务器端查询订单。
            String content = fetchContent("http://api.orders.example/WoSDK/GetOrder.aspx?AppId="
                    + "2" + "&MyOrderId=" + productAndMyOrderId[0]);

            // 通过返回的HTTP消息解析出WEB服务器生成的指令流水。
            orderId = parseOrderId(content);
            // An empty orderid is turned into null, so null is the only failure value.
            if (!TextUtils.isEmpty(orderId)) {
                Log.i("TAG", "" + content);
            } else {
                orderId = null;
            }
        }
        return orderId;
    }

    /**
     * Runs on the UI thread. The listener gets the order id, or null on failure, together with the
     * item chosen in the background step.
     */
    protected void deliverResult(String orderId) {
        super.onPostExecute(orderId);
        if (listener != null)
            listener.onOrderResult(orderId, selectedProduct);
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
