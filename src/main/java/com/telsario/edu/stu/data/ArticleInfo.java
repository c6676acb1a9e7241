/*
 * Plain article record whose seven text fields start as "" and whose read flag starts false, so
 * getters return null only if a setter stored null. author, summary and remark have setters but no
 * getters here.
 */
package com.telsario.edu.stu.data;

public class ArticleInfo {

	private String title,date,author,source,link,summary,remark;
	private boolean read;
	public ArticleInfo(){
		this.title="";
		this.author="";
		this.date="";
		this.source="";
		this.link="";
		this.summary="";
		this.remark="";
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
	public boolean isRead() {
		return read;
	}
	public String getTitle() {
		return title;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getSource() {
		return this.source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
