/*
 * Sets the sub-question button icon from an unread-count result: the favorited icon only when
 * login state is "1" and the count is not "0", otherwise the plain icon.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.UnreadCountCallback;

class FavoriteStateCallback implements UnreadCountCallback{
	final QuestionListFragment owner;
	
	FavoriteStateCallback(QuestionListFragment owner){
		this.owner = owner;
	}

	@Override
	public void onResult(String loginState, String count, boolean result) {
		if(loginState.equals("1")&&!count.equals("0")){
			 owner.subQuestionListButton.setImageResource(R.drawable.icon_favorited);
		}else{
			 owner.subQuestionListButton.setImageResource(R.drawable.icon_favorite);
		}
	}
	
}
