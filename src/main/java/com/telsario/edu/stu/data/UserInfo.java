/*
 * Serializable user profile made entirely of string fields. The constructor sets grade, phone,
 * gender, region, bio and token to "" and leaves the rest, such as id, nickname, email and score,
 * null. bio and token have setters but no getters here. getScore is the one getter that does more
 * than return a field.
 */
package com.telsario.edu.stu.data;

import com.telsario.edu.stu.util.StringUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private String id, nickname,email, address;
	private String score,grade,phone,school,birthday;
	private String rank,avatar,level;
	public String getId() {
		return id;
	}

	private String gender,region,bio,token;
	public UserInfo(){
		this.grade="";
		this.phone="";
		this.gender="";
		this.region="";
		this.bio="";
		this.token="";
	}
	public void setEmail(String email) {
		this.email = email;
	}

	public String getRank() {
		return this.rank;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	public String getAvatar() {
		return this.avatar;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setId(String id) {
		this.id = id;
	}
	public String getSchool() {
		return this.school;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getGrade() {
		return this.grade;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	public String getPhone(){
		return this.phone;
	}
	

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	

	/**
	 * When StringUtils.isBlank reports score as blank, "0" is written into the field and returned.
	 * A getter call can therefore change the stored value, and later calls return "0" as well.
	 */
	public String getScore() {
		if(StringUtils.isBlank(this.score)){
			this.score="0";
		}
		return score;
	}
	
	
	public void setSchool(String school) {
		this.school = school;
	}
	public String getLevel() {
		return this.level;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	

	public void setScore(String score) {
		this.score = score;
	}
	
	

	public void setLevel(String level) {
		this.level = level;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getGender() {
		return this.gender;
	}

	public String getEmail() {
		return this.email;
	}

	public String getAddress() {
		return this.address;
	}

	public String getBirthday() {
		return this.birthday;
	}

	public String getRegion() {
		return this.region;
	}
}
