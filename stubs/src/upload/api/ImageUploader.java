package upload.api;

import android.util.Base64;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the upload.api image-upload library, which can't be had. upload() posts the picture
 * (JPEG bytes) to the image endpoint as a form: "image" the bytes in Base64, "extension" "jpg". The
 * server answers in the backend's XML: ret_code "1" with the picture's URL in "url", else ret_code
 * and ret_message. The call blocks, so it is made off the UI thread.
 */
public class ImageUploader {
	public static final String UPLOAD_URL = "http://edu-api.example/Student/Upload/Image.aspx";

	/**
	 * Returns the URL the server gives the uploaded picture, or null if the upload failed.
	 */
	public String upload(byte[] image) {
		HttpURLConnection conn = null;
		try {
			String form = "image=" + URLEncoder.encode(Base64.encodeToString(image, Base64.NO_WRAP), "UTF-8")
					+ "&extension=jpg";
			byte[] body = form.getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					reply.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return parse(reply.toString("UTF-8"));
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String parse(String reply) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(reply));
		String code = "";
		String url = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				} else if ("url".equals(parser.getName())) {
					url = parser.nextText();
				}
			}
		}
		return "1".equals(code) ? url : null;
	}
}
