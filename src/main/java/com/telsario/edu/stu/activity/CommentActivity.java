/*
 * Lists the current user's comments, ten per page, in a RatingAdapter. The first page is requested
 * the first time the window gains focus rather than in onCreate. Later pages come from the scroll
 * listener through loadMore, capped by pageProgress.getTotal(). loadPage shows the full loading
 * view while the adapter is empty and otherwise hides it, then sends a CommentListRequest whose
 * result goes to CommentListCallback2.
 */
package com.telsario.edu.stu.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.RatingAdapter;
import com.telsario.edu.stu.data.PageProgress;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.net.request.CommentListRequest;
import com.telsario.edu.stu.util.CommonUtils;

public class CommentActivity extends BaseActivity implements View.OnClickListener {
	View loadingView;
	ImageView imgIcon;
	TextView tvText;
	ListView listView;
	RatingAdapter adapter;
	View footerView;
	PageProgress pageProgress;
	int page = 1;

	private UserAccount userAccount = BaseApplication.getUserAccount();

	/**
	 * With no rows yet, the footer is dropped and the animated loading view is shown. Once rows
	 * exist, the loading view is hidden.
	 */
	private void loadPage(final int page) {
		if (adapter.getCount() == 0) {

			if (listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
			loadingView.setVisibility(View.VISIBLE);
			imgIcon.setImageResource(R.drawable.drawable_loading_progress);
			((AnimationDrawable) imgIcon.getDrawable()).start();
			tvText.setText("正在加载中...");
		} else {
			loadingView.setVisibility(View.GONE);
		}
		CommentListRequest request = new CommentListRequest();
		request.loadComments(userAccount.getLoginName(), page + "", "10",
				new CommentListCallback2(this),
				CommonUtils.isNetworkAvailable(mActivity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the activity_collect layout, so the ids looked up below are the ones that layout
		// defines.
		setContentView(R.layout.activity_collect);

		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);

		loadingView = findViewById(R.id.rl_loading);
		imgIcon = (ImageView) findViewById(R.id.iv_loading_icon);
		tvText = (TextView) findViewById(R.id.tv_loading_text);

		imgIcon.setImageResource(R.drawable.drawable_loading_progress);
		tvText.setText("正在加载中...");

		loadingView.setVisibility(View.VISIBLE);

		footerView = mInflater.inflate(R.layout.footer_loading, null);
		listView = (ListView) findViewById(R.id.lv_answer_list);
		listView.addFooterView(footerView);

		adapter = new RatingAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new CommentScrollListener(this));
	}

	/**
	 * Returns false only when page + 1 exceeds pageProgress.getTotal(). With page 4 and a total of
	 * 4 it stops; with a total of 6 it loads page 5. Any exception is swallowed and true is
	 * returned without a request.
	 */
	protected boolean loadMore() {
		try {
			if (page + 1 <= pageProgress.getTotal()) {
				loadPage(page + 1);
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Stays true until the first focus change of any kind.
	 */
	private boolean pendingLoad = true;

	// Loads the first page only on the first time the window gains focus
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if(pendingLoad){
				loadPage(page);
			}
		}
		// Cleared on the first call whether or not focus was gained, so a later focus gain never
		// loads again.
		pendingLoad = false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			onBack();
			break;
		}
	}

}
