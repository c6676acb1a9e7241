/*
 * Serializable record of one question: its stem, choices, answers, explanation and classification,
 * plus the user's answer and status. Every string field starts as "" except answerFlag, which
 * starts as "no". options starts as an empty list and count as 0. Getters therefore return no
 * nulls until a setter stores one.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionInfo implements Serializable {
	private String id,chapter="",stem="",analysis="",answer="",choices="";
	private boolean done;
	private String type,subject,tip="",level="",knowledge="";
	/**
	 * Returns the live options list; there is no setter, so all changes go through this list.
	 */
	public List getOptions() {
		return options;
	}

	public void setCount(int count) {
		this.count = count;
	}

	private List options;
	private int count;
	public QuestionInfo(){
		this.id="";
		this.chapter="";
		this.stem="";
		this.analysis="";
		this.answer="";
		this.choices="";
		this.done=false;
		this.type="";
		this.subject="";
		this.tip="";
		this.level="";
		this.knowledge="";
		this.options=new ArrayList();
		this.status="";
		this.userAnswer="";
		this.count=0;
		this.correctAnswer="";
		this.explanation="";
		this.section="";
		this.remark="";
		this.answerFlag="no";
		this.source="";
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
	public String getExplanation() {
		return explanation;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getTip() {
		return tip;
	}

	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}

	public String getCorrectAnswer() {
		return correctAnswer;
	}

	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}

	public String getKnowledge() {
		return knowledge;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLevel() {
		return this.level;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnswer() {
		return answer;
	}

	public void setChoices(String choices) {
		this.choices = choices;
	}

	public String getChoices() {
		return choices;
	}


	/**
	 * difficulty is not touched by the constructor but still starts as "" from this initializer.
	 */
	private String difficulty="";

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public String getDifficulty() {
		return this.difficulty;
	}
	public void setStem(String stem) {
		this.stem = stem;
	}

	public String getStem() {
		return stem;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public String getChapter() {
		return chapter;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubject() {
		return subject;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
	private String status;
	
	public void setStatus(String status) {
		this.status = status;
	}

	
	/**
	 * Stores its argument in userAnswer and leaves status unchanged; it is the only setter for
	 * userAnswer.
	 */
	public void setStatus2(String userAnswer2) {
		this.userAnswer=userAnswer2;
	}

	/**
	 * True only when status equals this exact literal, so a fresh question with status "" is not
	 * answered. status must be non-null, or this throws NullPointerException.
	 */
	public boolean isAnswered(){
		return this.status.equals("已回答");
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	private String userAnswer;
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAnswerFlag() {
		return this.answerFlag;
	}
	public int getCount(){return this.count;}
	public void setAnswerFlag(String answerFlag) {
		this.answerFlag = answerFlag;
	}
	/**
	 * answerFlag starts as "no", not "", so a check for emptiness on a fresh question finds a
	 * value.
	 */
	private String correctAnswer,explanation,section,remark,answerFlag,source;
	public void setSection(String section) {
		this.section = section;
	}

	public String getSection() {
		return section;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

}
