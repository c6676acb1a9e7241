/*
 * Shows a paged, swipe-to-refresh list whose entries are kept in an insertion-ordered map that is
 * handed to BoBaoListAdapter. onCreate and onRefresh request page 1, and loadMore requests the
 * page after currentPage. All three go through loadPage, which sends BoBaoListRequest with a
 * BoBaoCallback built on this activity. updateData gives the adapter a new map and redraws the
 * list. The loading flag stops a second request from going out while one is already pending.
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

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.BoBaoListAdapter;
import com.telsario.edu.stu.data.PageInfo;
import com.telsario.edu.stu.net.api.BoBaoListRequest;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoBaoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	SwipeRefreshLayout refreshLayout;
	ListView listView;
	BoBaoListAdapter adapter;

	View footerView;

	private Map dataMap;

	View loadingView;
	TextView loadingText;
	ImageView loadingImage;
	private ImageView backButton;

	int currentPage = 1;
	PageInfo pageInfo = null;

	/**
	 * loadPage sets this when it sends a request. loadPage and loadMore do nothing until something
	 * sets it back to false.
	 */
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bobao_list);
		dataMap = new LinkedHashMap();
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		loadingView = findViewById(R.id.loading_layout);

		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingText = (TextView) findViewById(R.id.loading_text);
		loadingImage.setImageResource(R.drawable.common_progress);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		listView = (ListView) findViewById(R.id.mylist);
		adapter = new BoBaoListAdapter(mActivity);
		adapter.setData(dataMap);

		footerView = mInflater.inflate(R.layout.module_list_footer, null);
		listView.addFooterView(footerView);

		listView.setAdapter(adapter);

		listView.setOnScrollListener(new BoBaoScrollListener(this));
		loadPage(currentPage);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, BoBaoListActivity.class);
		context.startActivity(intent);
	}

	private void loadPage(int int1) {
		if (loading == false) {
			loading = true;

			// When the list is empty, the footer is removed and the full-screen animated loader is
			// shown instead. When entries exist, only the loader is hidden. The cast requires
			// common_progress to be an AnimationDrawable.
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

			BoBaoListRequest request = new BoBaoListRequest();
			request.request(int1+"", "10", new BoBaoCallback(this),
					CommonUtils.isNetworkAvailable(mActivity));
		}

	}

	/**
	 * Returns false only when the next page would pass the total: at currentPage 3 with 3 total
	 * pages, 4 > 3. With 5 total pages it requests page 4 and returns true, and currentPage is
	 * left unchanged. Any exception, such as pageInfo still being null, shows a retry toast and
	 * returns true.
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
		// A refresh always restarts at page 1, but loadPage drops it if a request is already
		// pending.
		currentPage = 1;
		loadPage(currentPage);
	}

	public void updateData(Map dataMap) {
		adapter.setData(dataMap);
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
