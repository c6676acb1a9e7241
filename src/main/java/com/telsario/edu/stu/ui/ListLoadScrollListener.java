/*
 * Asks the fragment for the next question page when scrolling stops with the last list position in
 * view.
 */
package com.telsario.edu.stu.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.telsario.edu.stu.util.CommonUtils;

class ListLoadScrollListener implements OnScrollListener{
	 final QuestionListFragment owner;
	 
	 ListLoadScrollListener(QuestionListFragment owner){
		 this.owner = owner;
	 }
	
	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {//认为最后一条完全显示才进行加载
        if(scrollState==OnScrollListener.SCROLL_STATE_IDLE && (absListView.getLastVisiblePosition()==absListView.getCount()-1)){
        	// loadNextPage returns false only when no page is left, so the loading footer is
        	// dropped and a list-end toast shown; while a load is running it returns true and
        	// requests nothing.
        	if(!owner.loadNextPage()) {
        		if(owner.listView.getFooterViewsCount()>0)
        			owner.listView.removeFooterView(owner.footerView);
        		CommonUtils.showToast(owner.activity, "已加载到列表底部");
        	}
         }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}	
}
