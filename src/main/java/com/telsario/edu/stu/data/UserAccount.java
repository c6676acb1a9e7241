/*
 * Serializable record of a user's profile and login settings. Setters fill it field by field, and
 * toContentValues turns it into database row values. The constructor sets clientId, userId and
 * money to "0" and the other strings to "", except headcover, which stays null.
 */
package com.telsario.edu.stu.data;

import android.content.ContentValues;
import android.util.Log;

import java.io.Serializable;

public class UserAccount implements Serializable{
	private String clientId,userId, loginName,nickname,pwd,tel,sex,born,city,money,registerTime,lastLoginTime,headcover;
	private String gradeId,grade,schoolId,school,loginState,autoLogin;
	
	public UserAccount(){
		// These three default to "0" rather than "", so Integer.parseInt on them returns 0 for a
		// fresh account.
		this.clientId="0";
		this.userId="0";
		this.loginName="";
		this.nickname="";
		this.pwd="";
		this.tel="";
		this.sex="";
		this.born="";
		this.city="";
		this.money="0";
		this.registerTime="";
		this.lastLoginTime="";
		this.gradeId="";
		this.grade="";
		this.schoolId="";
		this.school="";
		this.loginState="";
		this.autoLogin="";
	}

	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		// Each call writes the new id to the Android log at error level under tag "BD".
		Log.e("BD","userid = "+this.userId);
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMoney() {
		return money;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHeadcover() {
		return headcover;
	}

	public void setBorn(String born) {
		this.born = born;
	}

	public String getClientId() {
		return clientId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setMoney(String money) {
		this.money = money;
	}


	public String getNickname() {
		return nickname;
	}


	public void setHeadcover(String headcover) {
		this.headcover = headcover;
	}


	public String getGrade() {
		return grade;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}


	public String getSchool() {
		return school;
	}


	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}


	public String getLoginState() {
		return this.loginState;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAutoLogin() {
		return this.autoLogin;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}
	
	
	

	/**
	 * Puts each field under its lowercase column name; for example, loginName goes under
	 * "loginname". userId is not included, so rows written from this do not carry it. headcover is
	 * put as null if it was never set.
	 */
	public ContentValues toContentValues(){
		ContentValues cv=new ContentValues();
		cv.put("born",this.born);
		cv.put("city", this.city);
		cv.put("clientid", this.clientId);
		cv.put("lastlogintime", this.lastLoginTime);
		cv.put("loginname", this.loginName);
		cv.put("money", this.money);
		cv.put("nickname", this.nickname);
		cv.put("pwd", this.pwd);
		cv.put("registertime", this.registerTime);
		cv.put("tel", this.tel);
		cv.put("sex", this.sex);
		cv.put("headcover", this.headcover);
		
		cv.put("gradeid", this.gradeId);
		cv.put("grade", this.grade);
		cv.put("schoolid", this.schoolId);
		cv.put("school", this.school);
		
		cv.put("loginstate", this.loginState);
		cv.put("autologin", this.autoLogin);
		return cv;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setLoginState(String loginState) {
		this.loginState = loginState;
	}

	public void setAutoLogin(String autoLogin) {
		this.autoLogin = autoLogin;
	}
}
