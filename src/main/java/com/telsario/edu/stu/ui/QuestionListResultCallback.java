/*
 * Applies a question-page result to the fragment. It always clears the loading state and the
 * spinner first. A fresh result owned by account "1" replaces or extends the data, sets pageIndex
 * and the footer, rebinds the adapter and restarts the countdown. Otherwise it shows an error
 * panel, but only when nothing is listed yet.
 */
package com.telsario.edu.stu.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.QuestionListCallback;
import com.telsario.edu.stu.util.CommonUtils;

class QuestionListResultCallback implements QuestionListCallback{

	final QuestionListFragment owner;
	QuestionListResultCallback(QuestionListFragment owner){
		this.owner = owner;
	}
	@Override
	public void onQuestionList(GradingRule questionList, boolean cache) {
		CommonUtils.dismissLoading();
		owner.loading = false;
		owner.refreshLayout.setRefreshing(false);
		// Results with cache true are not applied here.
		if(questionList!=null && questionList.getItems()!=null 
				&& "1".equals(questionList.getOwner().getAccount()) 
					&& !cache) {

			// Weight 1 means page 1 and replaces the data; later pages are merged into the
			// existing data by copyFrom.
			if(questionList.getWeight()==1) {
				owner.questionData = questionList;
			} else {
				owner.questionData.copyFrom(questionList);
			}
			owner.pageIndex = questionList.getWeight();
			
			// The footer stays only while pages remain; page 2 of 3 keeps it, and page 3 of 3
			// removes it.
			if(questionList.getWeight()>=questionList.getMaxScore()) {
				if(owner.listView.getFooterViewsCount()>0)
					owner.listView.removeFooterView(owner.footerView);
			} else {
				if(owner.listView.getFooterViewsCount()<=0)
					owner.listView.addFooterView(owner.footerView);
			}
			
			owner.adapter.setItems(owner.questionData.getItems());
			// Removing before posting leaves only one tick pending, even after overlapping loads.
			owner.handler.removeCallbacks(owner.countdownTask);
			owner.handler.postDelayed(owner.countdownTask,1000);
			
			// Zero rows after a good load shows the empty icon with no text in place of the
			// loading animation.
			if(owner.adapter.getCount()==0) {
				if(owner.listView.getFooterViewsCount()>0)
					owner.listView.removeFooterView(owner.footerView);
				owner.emptyView.setVisibility(View.VISIBLE);
				owner.loadingIcon.setImageResource(R.drawable.ic_empty);
	    		owner.loadingText.setText("");
			} else {
				owner.emptyView.setVisibility(View.GONE);
			}
		} else {
			if(owner.adapter.getCount()==0) {
				owner.emptyView.setVisibility(View.VISIBLE);
	    		owner.loadingLayout.setVisibility(View.VISIBLE);
	    		owner.loginHintLayout.setVisibility(View.GONE);
	    		owner.loadingIcon.setImageResource(R.drawable.error);
				((AnimationDrawable)owner.loadingIcon.getDrawable()).start();
	    		owner.loadingText.setText("加载失败，请重新加载！");
			}
		}
	}
	
}
