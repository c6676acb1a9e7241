/*
 * Serializable course record made of text fields and a question list. The constructor sets every
 * string field to "" and questions to a new empty list, so a fresh CourseInfo returns no nulls.
 * Setters can still store null. summary can be set but has no getter here.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseInfo implements Serializable {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDuration() {
		return duration;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * Returns the live list itself, so adding to the result changes this course's questions. There
	 * is no setter, so the list object is fixed at construction.
	 */
	public List getQuestions() {
		return questions;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getLevel() {
		return level;
	}
	public String getTag() {
		return tag;
	}
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	private String subject, grade, author, cover, url, level, tag, status,duration;
	
	private List questions;
	
	public CourseInfo(){
		this.summary="";
		this.subject="";
		this.grade="";
		this.author="";
		this.cover="";
		this.url="";
		this.level="";
		this.tag="";
		this.status="";
		this.duration="";
		this.title="";
		this.questions=new ArrayList();
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	private String summary;
 	
}
