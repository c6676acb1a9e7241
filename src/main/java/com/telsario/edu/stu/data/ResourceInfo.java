/*
 * Question-like resource record in which name, chapter, stem, analysis, answer, choices,
 * difficulty, tip and imageUrl all start as "". name, analysis, answer and difficulty have setters
 * but no getters here, so outside code can only write them.
 */
package com.telsario.edu.stu.data;

public class ResourceInfo {
	private String name;
	
	private String chapter;
	
	private String stem,analysis,answer,choices,difficulty,tip;

	public ResourceInfo(){
		this.name="";
		this.chapter="";
		this.stem="";
		this.analysis="";
		this.answer="";
		this.choices="";
		this.difficulty="";
		this.tip="";
	}
	public String getChapter() {
		return chapter;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStem() {
		return stem;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public String getChoices() {
		return choices;
	}

	public void setStem(String stem) {
		this.stem = stem;
	}
	public String getTip() {
		return tip;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setChoices(String choices) {
		this.choices = choices;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	/**
	 * The banner picture's address; "" until set.
	 */
	private String imageUrl = "";

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
