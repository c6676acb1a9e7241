/*
 * Shows two tabs in a ViewPager, each an XListView with its own adapter, page counter and loading
 * flag. The first tab loads reminds and the second loads student messages, both through
 * QuestionRequest. onCreate picks the starting tab from HomeActivity's unread counts and loads
 * only that tab. Tab and page changes go to QuestionCheckedListener and QuestionPageListener, and
 * each list's pull actions go to its own refresh listener. onActivityResult reloads one of the
 * tabs after a returned screen.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.QuestionListAdapter;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.net.api.QuestionRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionMsgActivity extends BaseActivity implements View.OnClickListener {

	XListView listView1;
	XListView listView2;

	ViewPager viewPager;
	RadioGroup tabGroup;

	TextView emptyView1;
	TextView emptyView2;

	/**
	 * Holds the last page requested for each tab. The refresh methods, onCreate and
	 * onActivityResult reset these to 1.
	 */
	int currentPage1;
	int currentPage2;

	QuestionListAdapter adapter1;
	QuestionListAdapter adapter2;

	// the pages loaded so far of each tab
	GradingRule remindData;
	GradingRule messageData;

	private List pages;

	/**
	 * Set to true when a tab's request is sent. None of the methods here read or clear them.
	 */
	boolean loading1;
	boolean loading2;

	private void initPages() {
		pages = new ArrayList();

		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_question_list_item, null);
		listView1 = (XListView) view.findViewById(R.id.list_view);
		listView1.setDivider(new ColorDrawable(Color.TRANSPARENT));
		// The dividers are transparent and 20dp tall, converted to pixels, which leaves an empty
		// gap between items.
		listView1.setDividerHeight(CommonUtils.dip2px(mActivity, 20));
		emptyView1 = (TextView) view.findViewById(R.id.empty_view);
		pages.add(view);

		adapter1 = new QuestionListAdapter((BaseApplication) getApplication(), mActivity, listView1);
		listView1.setAdapter(adapter1);
		listView1.setXListViewListener(new QuestionRefreshListener(this));
		listView1.setOnItemClickListener(new QuestionItemClickListener(this));
		
		View messageView = LayoutInflater.from(this).inflate(
				R.layout.activity_question_list_item, null);
		listView2 = (XListView) messageView.findViewById(R.id.list_view);
		listView2.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView2.setDividerHeight(CommonUtils.dip2px(mActivity, 20));
		emptyView2 = (TextView) messageView.findViewById(R.id.empty_view);
		pages.add(messageView);

		adapter2 = new QuestionListAdapter((BaseApplication) getApplication(), mActivity, listView2);
		listView2.setAdapter(adapter2);
		// Only the second list has pull-to-load-more turned off here.
		listView2.setPullLoadEnable(false);
		listView2.setXListViewListener(new QuestionRefreshListener2(this));
		listView2.setOnItemClickListener(new QuestionItemClickListener2(this));

		viewPager = (ViewPager) findViewById(R.id.view_pager);

		// The pager shows the two inflated views in list order: index 0 is the remind list and
		// index 1 is the message list.
		QuestionPagerAdapter adapter = new QuestionPagerAdapter(this, pages);

		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new QuestionPageListener(this));
	}

	final void loadRemind(int page) {
		loading1 = true;

		UserAccount account = BaseApplication.getUserAccount();
		QuestionRequest request = new QuestionRequest();
		// The page number is sent as a string along with a fixed "10", and is also handed to the
		// callback with this activity.
		request.requestReminds(account.getUserId(), page + "", "10",
				new QuestionLoadCallback(this,page), CommonUtils.isNetworkAvailable(mActivity));
	}

	final void refreshRemind() {
		if (adapter2.isEmpty()) {
			CommonUtils.showLoading(mActivity);
		}
		currentPage1 = 1;
		loadRemind(currentPage1);
	}

	final void loadStudent(int page) {
		loading2 = true;

		UserAccount account = BaseApplication.getUserAccount();
		QuestionRequest request = new QuestionRequest();
		request.requestMessages(account.getUserId(), "student", page + "", "10",
				new QuestionRemindCallback(this, page), CommonUtils.isNetworkAvailable(mActivity));
	}

	final void refreshStudent() {
		if (adapter2.isEmpty()) {
			CommonUtils.showLoading(mActivity);
		}
		currentPage2 = 1;
		loadStudent(currentPage2);
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1000 refreshes the first list through its own startRefresh. Any other
		// request code reloads the second tab from page 1.
		if (requestCode == 1000) {
			listView1.startRefresh();
		} else {
			currentPage2 = 1;
			loadStudent(currentPage2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_msg);
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.btn_title)).setText("提醒");
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		tabGroup.setOnCheckedChangeListener(new QuestionCheckedListener(this));
		initPages();
		// The loading indicator is shown before either tab's request goes out.
		CommonUtils.showLoading(mActivity);

		// open the second tab when only it has unread items
		if(HomeActivity.unreadMessageCount > 0 && HomeActivity.unreadRemindCount == 0){
			currentPage2 = 1;
			loadStudent(currentPage2);
			viewPager.setCurrentItem(1);
			// Both the pager and the tab group are set here so that they show the same tab.
			tabGroup.check(R.id.tab2);
		}else{
			currentPage1 = 1;
			loadRemind(currentPage1);
			tabGroup.check(R.id.tab1);
		}
	}

}
