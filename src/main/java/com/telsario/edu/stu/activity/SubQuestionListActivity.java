/*
 * Shows the signed-in student's questions as a paged list with pull-to-refresh. onResume and
 * onRefresh both call loadQuestions for page 1, and loadNextPage asks for the following page only
 * while the loading flag is clear. loadQuestions decides which view is shown: an error layout when
 * the user is not logged in, a full-screen loading animation while the list is empty, or the list
 * itself. The questionPage, page and loading fields are shared with the callback and listener
 * classes that receive this activity.
 */
package com.telsario.edu.stu.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.QuestionAdapter;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.QuestionListLoader;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;

public class SubQuestionListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
{
	SwipeRefreshLayout refreshLayout;
	ListView listView;
	QuestionAdapter adapter;
    private BaseApplication app;
	View footerView;

	// 问题列表对象
	GradingRule questionPage;

	// 记载中布局
	View loadingLayout;
	ImageView loadingImage;
	private ImageView reloadButton;
	TextView loadingText;
	RelativeLayout contentLayout, errorLayout;

	// 是否正在加载，防止重复加载
	boolean loading = false;

	// 已加载页码
	int page = 1;

	// 加载问题列表
	private void loadQuestions(int page)
	{

		UserAccount user = BaseApplication.getUserAccount();
		// 若未登录,显示错误提示
		if (!user.getLoginState().equals("1"))
		{
			loadingLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			AnimationDrawable drawable = (AnimationDrawable) reloadButton.getDrawable();
			drawable.start();

			// 尝试移除footerView
			if (listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			}
			// 终止下拉刷新
			if (refreshLayout != null && refreshLayout.isRefreshing())
			{
				refreshLayout.setRefreshing(false);
			}
			return;
		}
		// 请求问题列表
		if (refreshLayout != null)
		{
			// The spinner and the loading flag are set before the request; the flag keeps
			// loadNextPage from sending a second one.
			refreshLayout.setRefreshing(true);
		}
		loading = true;

		if (adapter != null)
		{
			// 若当前没有数据，说明是首次加载，显示加载动画
			if (adapter.getCount() == 0)
			{
				if (listView.getFooterViewsCount() > 0)
				{
					listView.removeFooterView(footerView);
				}
				loadingLayout.setVisibility(View.VISIBLE);
				loadingImage.setImageResource(R.drawable.loading_animation);
				AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
				drawable.start();

				loadingText.setText("正在加载中...");
			}
			else
			{
				// 关闭界面loading动画
				loadingLayout.setVisibility(View.GONE);
			}
		}
		// Requests 10 questions per page for the "student" role, with the page number sent as a
		// string.
		new QuestionListLoader().loadQuestionList(user.getUserId(), "student", page + "", "10", new QuestionPageCallback(SubQuestionListActivity.this), CommonUtils.isNetworkAvailable(mActivity));
	}
	/**
	 * 加载下一页
	 * @return boolean
	 */
	final boolean loadNextPage()
	{
		if (!loading)
		{
			// Example: page 1 with getMaxScore() of 2 loads page 2; page 2 gives 3 > 2 and returns
			// false. While loading, true is returned without a request.
			if (page + 1 <= questionPage.getMaxScore())
			{
				loadQuestions(page + 1);
			}
			else
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRefresh()
	{
		// Resets the page counter before asking for page 1 again, then plays the refresh sound.
		page = 1;
		loadQuestions(1);
		SoundPlayer.getInstance().playSound(mActivity, R.raw.refresh_sound);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_back:
				// Only the back button is handled here; it closes the screen.
				finish();
				break;
			default:break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_questions);

		footerView = mInflater.inflate(R.layout.list_footer, null);
		// show loading初始化
		loadingLayout = findViewById(R.id.loading_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
		loadingImage = (ImageView) findViewById(R.id.right_icon);
		reloadButton = (ImageView) findViewById(R.id.reload_btn);
		reloadButton.setOnClickListener(this);
		loadingText = (TextView) findViewById(R.id.loading_text);
		loadingImage.setImageResource(R.drawable.loading_animation);
		loadingText.setText("正在加载中...");
		// The loading layout starts out visible, with its text and animation image already set
		// before any data is requested.
		loadingLayout.setVisibility(View.VISIBLE);

		// 初始化下拉刷新
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(	android.R.color.holo_blue_bright, 
						android.R.color.holo_green_light,
						android.R.color.holo_orange_light,
						android.R.color.holo_red_light);


		listView = (ListView) findViewById(R.id.list_view);
		adapter = new QuestionAdapter(mActivity, listView);
		// 必须在setAdapter前添加footer，否则无效
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new QuestionScrollListener(this));
		listView.setOnItemClickListener(new SubQuestionItemClickListener(this));
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		// Every return to the foreground, including the first start, requests page 1 before the
		// superclass's onResume runs.
		loadQuestions(1);
		super.onResume();
	}
}
