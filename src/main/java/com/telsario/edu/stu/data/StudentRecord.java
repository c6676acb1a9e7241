/*
 * Holds a student's profile text and a list of items. Name, gender, grade, class number and phone
 * have setters only, while school, email, address and remark can also be read back. The item list
 * has no setter, so callers add to the list that getItems returns.
 */
package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

public class StudentRecord {
	/**
	 * String fields start as null, unlike the empty-string defaults in ContactInfo.
	 */
	private String name;
	private String gender;
	private String school;
	private String grade;
	private String classNo;
	private String phone;
	private String email;
	private String address;
	private String remark;
	private List items = new ArrayList();

	public String getSchool() {
		return this.school;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public List getItems() {
		return items;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getAddress() {
		return address;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getRemark() {
		return remark;
	}

	public void setClassNo(String classNo) {
		this.classNo = classNo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
