/*
 * Holds a four-level address of province, city, district and street; only the district has a
 * getter, and the other parts can only be set.
 */
package com.telsario.edu.stu.data;

public class Location {
	private String province;  // 省
	private String city;  // 市
	private String district;  // 区
	private String street;  // 街道
	public String getDistrict() {
		return district;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setStreet(String street) {
		this.street = street;
	}

}
