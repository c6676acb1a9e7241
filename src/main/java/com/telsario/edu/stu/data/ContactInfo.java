/*
 * Holds a contact's name, phone, email, address, postcode, note, fax and website, each with its
 * own getter and setter.
 */
package com.telsario.edu.stu.data;

public class ContactInfo {
	/**
	 * Every field starts as an empty string, so a new instance reads back non-null values until a
	 * setter is given null.
	 */
	private String name = "";
	private String phone = "";
	private String email = "";
	private String address = "";
	private String postcode = "";
	private String note = "";
	private String fax = "";
	private String website = "";
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}

}
