/*
 * Reloads page 1 of the current category after the login dialog reports result 0; any other result
 * leaves the list as it is.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.widget.LoginFinishListener;

class FilterDialogCallback implements LoginFinishListener{
	final QuestionListFragment owner;
	FilterDialogCallback(QuestionListFragment context) {
		this.owner = context;
	}
	
	@Override
	public void onLoginResult(int result) {
		if(result==0) {
			owner.pageIndex = 1;
			owner.reset();
			owner.loadQuestions(owner.category, "", "", 1);
		}
	}
}
