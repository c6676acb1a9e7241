/*
 * Reacts to the login result on the ask-to-teacher screen. Code 2 closes the screen, code 0
 * reloads currentUser from the stored account, and any other code does nothing.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.widget.LoginFinishListener;

class AskToTchMenuListener implements LoginFinishListener{
	final IAskToTchActivity activity;
	
	AskToTchMenuListener(IAskToTchActivity activity){
		this.activity = activity;
	}

    @Override
    public void onLoginResult(int isLogin) {
        if (2 == isLogin) {
            activity.finish();
        }
        else if (isLogin == 0) {
            activity.currentUser = BaseApplication.getUserAccount();
        }
    }
}
