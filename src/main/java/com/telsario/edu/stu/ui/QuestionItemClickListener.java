/*
 * Opens the detail screen for the tapped row, taking the question id from the fragment's current
 * data at the clicked position.
 */
package com.telsario.edu.stu.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.telsario.edu.stu.activity.SubQuestionAndDetail;
import com.telsario.edu.stu.data.QuestionInfo;

class QuestionItemClickListener implements OnItemClickListener{
	final QuestionListFragment owner;
	QuestionItemClickListener(QuestionListFragment owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		// Any exception is only logged, such as a tap on the footer row, whose position is one
		// past the last item, or a tap before data exists.
		try{
			SubQuestionAndDetail.start4(owner.activity, ((QuestionInfo) owner.questionData.getItems().get(position)).getId());
		}catch(Exception e){
			Log.e("DAI", "mQuesListData.getAllAskItems().get(position).getQuestID() = null ");
		}
	}
}
