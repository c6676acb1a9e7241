/*
 * Pairs a QuestionInfo with a CourseInfo answer and an owner. The owner can be set but has no
 * getter here.
 */
package com.telsario.edu.stu.data;

public class QuestionAnswer {
	private Credentials owner;
	private QuestionInfo question;
	private CourseInfo answer;
	
	public QuestionInfo getQuestion() {
		return question;
	}
	public void setAnswer(CourseInfo answer) {
		this.answer=answer;
	}
	public void setQuestion(QuestionInfo question) {
		this.question=question;
	}
	public void setOwner(Credentials owner) {
		this.owner=owner;
	}
	public CourseInfo getAnswer() {
		return answer;
	}

}
