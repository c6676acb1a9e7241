/*
 * Shows the current user's bookmarked items as a paged list of 10 per page, using HomeworkAdapter.
 * Each request goes through BookmarkListRequest with a CollectListCallback. A loading view with an
 * animated icon is shown while the adapter has no rows. onResume clears the last paging rule and
 * reloads page 1 every time the screen comes forward, and the scroll listener calls loadMore for
 * later pages.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.HomeworkAdapter;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.BookmarkListRequest;
import com.telsario.edu.stu.util.CommonUtils;

public class CollectActivity extends BaseActivity implements View.OnClickListener {
	ListView listView;
	View footerView;
	HomeworkAdapter adapter;
	GradingRule gradingRule;
	int page = 1;
	View loadingView;
	ImageView loadingIcon;
	TextView loadingText;

	/**
	 * Read once when the activity object is created, so this instance keeps the account it started
	 * with.
	 */
	private UserAccount userAccount = BaseApplication.getUserAccount();

	/**
	 * When the adapter is empty, the footer is removed and the loading view is shown with its
	 * animation started. Otherwise the loading view is hidden and the footer is left as it is.
	 */
	private void loadPage(final int page) {
		if (adapter.getCount() == 0) {

			if (listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
			loadingView.setVisibility(View.VISIBLE);
			loadingIcon.setImageResource(R.drawable.drawable_loading_progress);
			((AnimationDrawable) loadingIcon.getDrawable()).start();
			loadingText.setText("正在加载中...");
		} else {
			loadingView.setVisibility(View.GONE);
		}
		BookmarkListRequest request = new BookmarkListRequest();
		request.loadBookmarks(userAccount.getLoginName(), page + "", "10",
				new CollectListCallback(this),
				CommonUtils.isNetworkAvailable(mActivity));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, CollectActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);

		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);

		TextView tvTitle = (TextView) findViewById(R.id.tv_header_title);
		tvTitle.setText("我的收藏");

		footerView = mInflater.inflate(R.layout.footer_loading, null);
		loadingView = findViewById(R.id.rl_loading);
		loadingIcon = (ImageView) findViewById(R.id.iv_loading_icon);
		loadingText = (TextView) findViewById(R.id.tv_loading_text);

		loadingIcon.setImageResource(R.drawable.drawable_loading_progress);
		loadingText.setText("正在加载中...");

		// The loading view starts visible here, but its icon animation only starts once loadPage
		// runs.
		loadingView.setVisibility(View.VISIBLE);

		listView = (ListView) findViewById(R.id.lv_answer_list);
		listView.addFooterView(footerView);

		adapter = new HomeworkAdapter(this, listView);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CollectItemClickListener(this));
		listView.setOnScrollListener(new CollectScrollListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			onBack();
			break;
		}
	}

	/**
	 * Requests page + 1 while that page is within gradingRule.getMaxScore(), used as the page
	 * count, and returns false only once past it. On page 2 of 2 it returns false, and on page 2
	 * of 5 it loads page 3. Any exception is ignored and true is returned without a request.
	 */
	protected boolean loadMore() {
		try {
			if (page + 1 <= gradingRule.getMaxScore()) {
				loadPage(page + 1);
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With the rule dropped, loadMore requests nothing until gradingRule is set again.
		if (gradingRule != null) {
			gradingRule = null;
		}
		// Reloads from page 1 on every resume, so coming back to this screen refreshes the
		// bookmarks.
		loadPage(1);
	}

}
