/*
 * Runs on its own thread to check how the app's own APK declares the purchase service in
 * AndroidManifest.xml. run takes the APK path from the Context, readServiceInfo extracts the
 * binary manifest, decodeBinaryXml turns it into XML text, and a DOM parse feeds
 * parseServiceAttributes. That method returns the BIND intent filter's priority and whether the
 * service is exported. If the priority is not 300 or exported is not true, a Chinese prompt naming
 * each problem goes to the Handler as message 8.
 */
package mm.purchasesdk.manifest;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import mm.purchasesdk.core.util.PurchaseLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 检测PurchaseService在AndroidManifest中的优先级和exported属性
 */
public class ServiceChecker extends Thread {

	/**
	 * Chunk-type markers compared with the first little-endian int of each chunk the decoder
	 * visits.
	 */
	public static int typeEndNamespace = 0x100101;
	public static int typeStartElement = 0x100102;
	public static int typeEndElement = 0x100103;

	public static String emptyString = "";

	// 必需的优先级
	private final int requiredPriority = 300;
	private Context context;
	private Boolean ready = false;
	private Handler handler;

	// 服务的完整路径
	private final String serviceClassName = "mm.purchasesdk.iapservice.PurchaseService";

	private final String attrName = "name";
	// 服务的标签名
	private final String serviceTag = "service";
	private final String intentFilterTag = "intent-filter";
	private final String priorityAttr = "priority";

	// export属性名
	private final String exportedAttr = "exported";
	
	// export属性值
	private final String exportedTrueValue = "-1";

	public ServiceChecker() {

	}

	/**
	 * run depends on both values, so a checker built with the no-argument constructor has no
	 * Context or Handler to work with.
	 */
	public ServiceChecker(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 获取PurchaseService的属性信息并封装到String数组中
	 * 
	 * @param doc
	 * @return [0]为优先级，[1]为exported是否为true
	 */
	private String[] parseServiceAttributes(Document doc) {
		// Both slots stay null when no matching service is found; if several service elements
		// carry the class name, the last one processed wins.
		String[] strAttrs = new String[2];

		NodeList serviceInfos = doc.getElementsByTagName(serviceTag);

		int length = serviceInfos.getLength();
		for (int i = 0; i < length; i++) {
			Node curNode = serviceInfos.item(i);
			if (curNode instanceof Element) {
				Element curElem = (Element) curNode;
				String curNodeName = curElem.getTagName();
				// decodeBinaryXml drops namespace prefixes, so android:name has to be looked up as
				// plain name.
				String curServiceName = curElem.getAttribute(attrName);

				if (curServiceName.equals(serviceClassName)) {
					String priority = null;
					// 如果当前的循环到的是PurchaseService这个service，才继续去获取里面的详细属性
					// 获取PurchaseService的子节点列表
					NodeList attrsList = curElem.getChildNodes();
					int attrLength = attrsList.getLength();
					// 继续循环，判断当前的service中是否有BIND这个action
					for (int j = 0; j < attrLength; j++) {
						Node curAttr = attrsList.item(j);
						if (curAttr instanceof Element) {
							Element ele = (Element) curAttr;
							// 只检查第一个action是否为BIND
							priority = ele.getAttribute(priorityAttr);
							NodeList nLists = ele.getElementsByTagName("action");
							int aLength = nLists.getLength();
							for (int k = 0; k < aLength; k++) {
								Node ccNode = nLists.item(k);
								if (ccNode instanceof Element) {
									Element curActionElem = (Element) ccNode;

									String curActName = curActionElem
											.getAttribute(attrName);

									if (curActName
											.equals("com.aspire.purchaseservice.BIND")) {
										strAttrs[0] = priority;
									}
									// Because of this break, only the first action element under
									// each child is compared with BIND.
									break;
								}
							}
						}
					}
					// Boolean attributes are decoded as integer data, and true arrives as -1. So
					// exported="-1" becomes "true", and anything else, including a missing
					// attribute, becomes "false".
					strAttrs[1] = exportedTrueValue.equals(curElem
							.getAttribute(exportedAttr)) ? "true" : "false";
				}
			}
		}

		return strAttrs;
	}

	public String decodeBinaryXml(byte[] binXMLData) {
		String ret = "";
		int headerSize = 8;

		// The string count sits at byte 16, and offsets start at byte 36. String data is taken to
		// begin right after the offsets, so 10 strings put it at byte 76.
		int stringCount = readInt(binXMLData, headerSize + 8);
		// 字符串偏移表从第36字节开始，字符串数据紧随偏移表之后
		int stringTableStart = headerSize + 28;
		int stringChunkStart = stringTableStart + stringCount * 4;

		// 从这里开始查询第一个start tag，找不到时从该位置开始解析
		int currentOffset = readInt(binXMLData, 12);

		// Scans forward in four-byte steps from the value read at byte 12 until it meets the first
		// start-tag marker; if none is found, decoding starts from that value as it is.
		for (int i = currentOffset; i < binXMLData.length - 4; i += 4) {
			if (readInt(binXMLData, i) == typeStartElement) {
				currentOffset = i;
				break;
			}
		}

		// 标记嵌套深度
		int depth = 0;

		while (true) {
			if (currentOffset >= binXMLData.length)
				break;
			int tagType = readInt(binXMLData, currentOffset);
			int line = readInt(binXMLData, currentOffset + 8);
			int namespaceUri = readInt(binXMLData, currentOffset + 16);
			int nameRef = readInt(binXMLData, currentOffset + 20);

			// 检测到start tag
			if (tagType == typeStartElement) {
				int flags = readInt(binXMLData, currentOffset + 24);
				int attrCount = readInt(binXMLData, currentOffset + 28);

				// A start tag has a 36-byte fixed header. Each attribute after it is a 20-byte
				// record: name at +4, raw string at +8, type in the high byte of +12, data at +16.
				currentOffset += 36;

				StringBuffer sb = new StringBuffer();

				for (int i = 0; i < attrCount; i++) {
					int name = readInt(binXMLData, currentOffset + 1 * 4);
					int valueString = readInt(binXMLData, currentOffset + 2 * 4);
					int type = readInt(binXMLData, currentOffset + 3 * 4) >> 24;
					int data = readInt(binXMLData, currentOffset + 4 * 4);

					String attrName = readStringAt(binXMLData, stringTableStart,
							stringChunkStart, name);
					String value = "";
					// A raw string reference of -1 means the value has no string form, so the
					// integer data is printed in decimal; a priority of 300 comes out as "300",
					// which is the text run compares against.
					if (valueString != -1)
						value = readStringAt(binXMLData, stringTableStart,
								stringChunkStart, valueString);
					else
						value += Integer.toString(data);

					sb.append(" " + attrName + "=\"" + value + "\""); // this is the "<xxx yyy=aaa>" part
					currentOffset += 5 * 4;
				}

				String name = readStringAt(binXMLData, stringTableStart, stringChunkStart, nameRef);
				ret += "<" + name + sb + ">";

				onElement(depth, "<" + name + sb + ">");

				depth++;
			} else if (tagType == typeEndElement) { // while node is  </xxxx>
				// Depth is lowered before the callback, so a closing tag is reported at the same
				// depth as its opening tag.
				depth--;
				currentOffset += 6 * 4;
				String name = readStringAt(binXMLData, stringTableStart, stringChunkStart, nameRef);
				ret += "</" + name + ">";

				onElement(depth, "</" + name + ">");

			} else if (tagType == typeEndNamespace) {
				// Decoding stops at the end-namespace marker or at any other chunk type, and the
				// method returns the tags collected so far.
				break;
			} else {
				break;
			}
		}

		return ret;
	}

	public String readUtf16String(byte[] arr, int idx) {
		// Reads a two-byte little-endian length, then keeps the low byte of each two-byte unit
		// that follows; the bytes 03 00 61 00 62 00 63 00 give "abc".
		int len = (arr[idx + 1] << 8) & 0xFF00 | (arr[idx]) & 0xFF;
		byte[] newArr = new byte[len];
		for (int i = 0; i < len; i++)
			newArr[i] = arr[idx + 2 + i * 2];
		return new String(newArr);
	}

	public String readStringAt(byte[] data, int stringTableStart,
			int stringChunkStart, int stringRef) {
		if (stringRef < 0)
			return null;
		// Each offset table entry is relative to stringChunkStart; reference 2 reads the int at
		// byte 44 when the table starts at byte 36.
		return readUtf16String(data,
				stringChunkStart + readInt(data, stringTableStart + stringRef * 4));
	}

	/**
	 * xml解析中回调的方法，子类可重写此方法以访问解析到的节点
	 * 
	 * @param depth
	 *            表示当前是第几层，0表示根节点，1表示根节点下的第一层子节点
	 * @param data
	 *            表示本次获得的节点,该节点不是合法的xml数据，一般为类似：
	 *            "<root att1="xxx" att2=""xxx>“或”</root>" 两种
	 */
	public void onElement(int depth, String data) {

	}

	/**
	 * 获取应用依赖的服务的信息。方法是：通过应用程序的Context拿到ApplicationInfo，
	 * 然后通过APK的全路径名去读取service的优先级等信息。
	 * 
	 * @param c
	 * @return [0]为优先级，[1]为exported是否为true
	 */
	public String[] getServiceInfo(Context c) {

		String sourceFile = c.getApplicationInfo().sourceDir;

		String[] strArr = readServiceInfo(sourceFile);

		return strArr;

	}

	/**
	 * 从APK中读取AndroidManifest.xml并解析service的信息，失败时返回null
	 * 
	 * @param file
	 * @return [0]为优先级，[1]为exported是否为true
	 */
	public String[] readServiceInfo(String file) {
		JarFile jar;
		InputStream in;
		String[] strArr = null;
		try {
			jar = new JarFile(file);

			// A missing entry or any read, decode or parse failure ends up in the catch below,
			// which prints the stack trace and returns null.
			ZipEntry manifestFile = jar.getEntry("AndroidManifest.xml");
			in = jar.getInputStream(manifestFile);

			// Assumes available() reports the whole entry; reads until the array is full.
			byte[] data = new byte[in.available()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}// from this, we can parse to xml
			String readyXml = decodeBinaryXml(data);

			DocumentBuilderFactory dbf = DocumentBuilderFactory
					.newInstance();

			DocumentBuilder db = dbf.newDocumentBuilder();

			Document doc = db.parse(new ByteArrayInputStream(readyXml
					.getBytes()));
			strArr = parseServiceAttributes(doc);

		} catch (Exception e) {

			e.printStackTrace();
		}
		return strArr;
	}

	// 按小端序读取4字节整数
	public int readInt(byte[] Input, int intOffset) {
		// Each byte is shifted and then masked to undo sign extension; the bytes 2C 01 00 00 give
		// 300.
		return (Input[intOffset + 3] << 24 & 0xFF000000)
				| (Input[intOffset + 2] << 16 & 0x00FF0000)
				| (Input[intOffset + 1] << 8 & 0x0000FF00)
				| (Input[intOffset + 0] & 0x000000FF);
	}

	@Override
	public void run() {
		super.run();

		String[] priAndExport = getServiceInfo(context);
		// A failed read becomes two null slots, so both checks below fail and the prompt lists
		// both problems.
		if (priAndExport == null) {
			priAndExport = new String[2];
		}

		// Nothing is sent when both values are correct, so the Handler hears only about a
		// misconfigured service.
		if (!"300".equals(priAndExport[0]) || !"true".equals(priAndExport[1])) {
			// 需要提示进行修改
			StringBuffer promptContent = new StringBuffer("尊敬的用户");

			if (!"300".equals(priAndExport[0])) {
				promptContent.append("，您的service中优先级填写错误，请修改为300");
			}

			if (!"true".equals(priAndExport[1])) {
				promptContent.append("，您的service中exported填写错误，请修改为true");
			}

			promptContent.append("。");
			// obtainMessage binds the message to this Handler, so sendToTarget delivers code 8
			// with the prompt text in obj.
			Message msg = this.handler.obtainMessage();
			msg.what = 8;
			msg.obj = promptContent.toString();
			PurchaseLogger
					.info("Service Priority", "service priority is"
									+ priAndExport[0] + ", service exported is"
									+ priAndExport[1]);
			msg.sendToTarget();
		}

	}

}
