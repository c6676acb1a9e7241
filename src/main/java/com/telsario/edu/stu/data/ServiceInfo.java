package com.telsario.edu.stu.data;

/**
 * How a carrier's monthly service is ordered or cancelled: an SMS to send, a number to call or a
 * web page to open.
 */
public class ServiceInfo {
	/**
	 * All four fields start empty. Which of SMS, call or page applies is decided by the caller.
	 */
	private String smsNumber = "";
	private String smsContent = "";
	private String phoneNumber = "";
	private String wapUrl = "";

	public String getSmsNumber() {
		return smsNumber;
	}

	public void setSmsNumber(String smsNumber) {
		this.smsNumber = smsNumber;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}
}
