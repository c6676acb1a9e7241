package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which can't be had: the settings of a LocationClient. The
 * stand-in client uses the scan span (ms between fixes; under 1000 means one fix only).
 */
public class LocationClientOption {
	boolean openGps;
	String coorType;
	int priority;
	int scanSpan;
	int timeOut;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}
}
