/*
 * Question text with its answer, analysis, hint, note, remark and a Credentials category. The
 * constructor sets every string to "" but leaves category null, so callers must check getCategory
 * for null. title, answer and remark have setters but no getters here.
 */
package com.telsario.edu.stu.data;

public class QuestionDetail {
	private String title;
	private String answer;
	private Credentials category;
	private String analysis,hint,note,remark;
	public Credentials getCategory() {
		return category;
	}

	public void setCategory(Credentials category) {
		this.category = category;
	}

	public QuestionDetail(){
		this.title="";
		this.answer="";
		this.analysis="";
		this.hint="";
		this.note="";
		this.remark="";
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getHint() {
		return hint;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getNote() {
		return note;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
