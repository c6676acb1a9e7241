/*
 * Lists the signed-in user's feedback items in a swipe-to-refresh ListView, backed by a List
 * handed to FeedbackListAdapter. onCreate and onRefresh request page 1, and loadMore requests the
 * page after currentPage. All three go through loadPage, which sends FeedbackListRequest with a
 * FeedbackListCallback built on this activity. updateData gives the adapter a new list. The
 * loading flag allows one request at a time, and item taps go to FeedbackItemClickListener.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.FeedbackListAdapter;
import com.telsario.edu.stu.data.FeedbackPage;
import com.telsario.edu.stu.net.api.FeedbackListRequest;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	SwipeRefreshLayout refreshLayout;
	ListView listView;
	FeedbackListAdapter adapter;

	View footerView;

	private List dataList;

	View loadingView;
	TextView loadingText;
	ImageView loadingImage;
	private ImageView backButton;

	FeedbackPage pageInfo;

	int currentPage = 1;

	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_list);
		dataList = new ArrayList();
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		loadingView = findViewById(R.id.loading_layout);

		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingText = (TextView) findViewById(R.id.loading_text);

		loadingImage.setImageResource(R.drawable.common_progress);
		loadingText.setText("正在加载中...");
		// The loader is made visible before any request, so it shows from the first frame.
		loadingView.setVisibility(View.VISIBLE);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		listView = (ListView) findViewById(R.id.mylist);
		adapter = new FeedbackListAdapter(mActivity);
		adapter.setData(dataList);

		footerView = mInflater.inflate(R.layout.module_list_footer, null);
		// Added before setAdapter, which ListView requires for footers on older platform versions.
		listView.addFooterView(footerView);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FeedbackItemClickListener(this));
		listView.setOnScrollListener(new FeedbackScrollListener(this));
		loadPage(currentPage);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, FeedbackListActivity.class);
		context.startActivity(intent);
	}

	private void loadPage(int int1) {
		if (loading == false) {

			// When the list is empty, the footer is removed and the animated loader is shown.
			// Otherwise only the loader is hidden.
			if (adapter.getCount() == 0) {// first loading
				if (listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}

				loadingView.setVisibility(View.VISIBLE);
				loadingImage.setImageResource(R.drawable.common_progress);
				AnimationDrawable animDrawable = (AnimationDrawable) loadingImage
						.getDrawable();
				animDrawable.start();
				loadingText.setText("正在加载中...");

			} else {
				loadingView.setVisibility(View.GONE);
			}

			// Set after the views change and just before sending. While it stays true, later
			// loadPage and loadMore calls do nothing.
			loading = true;
			FeedbackListRequest request = new FeedbackListRequest();
			// Passes the user id and the page number as strings, a fixed "10", and whether the
			// network is available.
			request.request(BaseApplication.getUserAccount().getUserId(), int1 + "", "10",
					new FeedbackListCallback(this), CommonUtils.isNetworkAvailable(mActivity));

		}

	}

	/**
	 * Returns false only when the next page passes the total: at page 2 of 2, 3 > 2. With 4 total
	 * pages it requests page 3 and returns true. Any exception, such as pageInfo still being null,
	 * shows a retry toast and returns true.
	 */
	final boolean loadMore() {
		boolean hasMore = true;
		try {
			if (loading == false) {
				if (currentPage + 1 > pageInfo.getTotalPages()) {
					hasMore = false;
				} else {
					loadPage(currentPage + 1);
				}

			}
		} catch (Exception ex) {
			CommonUtils.showToast(mActivity, "数据异常，请重新加载数据...");
		}
		return hasMore;
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		loadPage(currentPage);

	}

	public void updateData(List dataList) {
		adapter.setData(dataList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			onBack();
			break;
		default:
			break;
		}

	}
}
