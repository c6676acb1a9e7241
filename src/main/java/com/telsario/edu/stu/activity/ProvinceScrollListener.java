/*
 * Requests the next province page when scrolling stops with the last row visible.
 */
package com.telsario.edu.stu.activity;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

class ProvinceScrollListener implements AbsListView.OnScrollListener {
	final ProvinceActivity activity;
	
	ProvinceScrollListener(ProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // getCount includes footer rows, so while the footer is attached the last visible row
            // is the footer itself.
            if( view.getLastVisiblePosition() == (view.getCount() -1)) {
                //加载更多功能的代码  
            	if (!activity.loadMore()) {
                	if (activity.listView.getFooterViewsCount() > 0) {
    					activity.listView.removeFooterView(activity.footerView);
    				}
                    CommonUtils.showToast(activity.mActivity, "已加载到列表底部");
            	}  
            }  
        }   
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}
}
