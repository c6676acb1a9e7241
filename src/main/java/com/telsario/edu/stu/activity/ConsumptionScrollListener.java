/*
 * Requests the next page of bills when scrolling stops at the bottom of billList; when loadMore
 * returns false it removes the footer and shows a toast that the end of the list was reached.
 */
package com.telsario.edu.stu.activity;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

class ConsumptionScrollListener implements AbsListView.OnScrollListener {
  final ConsumptionActivity activity;
  ConsumptionScrollListener(ConsumptionActivity mainActivity) {
      activity = mainActivity;
  }
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
      // billList's count includes the footer, so this matches the footer row whenever one is
      // attached.
      if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
        && view.getLastVisiblePosition() == view.getCount() - 1) {
          if(activity.loadMore()) {
          } else {
              if(activity.billList.getFooterViewsCount() > 0) {
                  activity.billList.removeFooterView(activity.footerView);
              }
              CommonUtils.showToast(activity.mActivity, "已加载到列表底部");
          }
      }
  }
}
