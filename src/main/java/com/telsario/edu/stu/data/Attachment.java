package com.telsario.edu.stu.data;

/**
 * One order: the reply of Order/Generate.aspx (OrderApi) or a row of the order list
 * (OrderListLoader). The fields are null until the parser sets them.
 */
public class Attachment {
	public String orderId;
	public String userName;
	public String clientId;
	public String addTime;
	public String privInfo;
	public String expandInfo;
	/**
	 * For an Alipay order this is the pay page that ZFBPayActivity opens in the browser.
	 */
	public String callback;

	public String name;
	public String remark;
	public String money;
	public String status;
	public String payType;
}
