/*
 * One teacher's answered questions, loaded 10 at a time. onCreate sets the title from the name
 * extra and loads page 1. The scroll listener calls isLoadingMore for further pages, and
 * pull-to-refresh starts over from page 1. questionLoading blocks a second request while one is
 * running. AnswerPageCallback receives each page.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.QuestionAdapter;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.TeacherAnswerLoader;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师解答过的问题：分页列表，点击查看问题详情
 */
public class MoreTchAnsweredActivity extends BaseActivity implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Read from the extra in onCreate and sent with every page request.
	 */
	private String teacherId;

	/**
	 * Set just before each request; a call to loadQuestions while it is true does nothing.
	 */
	boolean questionLoading = false;
	SwipeRefreshLayout refreshLayout;
	/**
	 * The latest page answer, null until the first one arrives; getMaxScore() is read as the
	 * number of pages.
	 */
	GradingRule questionPage;
	int currentPage = 1;
	ListView listView;
	View footerView;
	private QuestionAdapter adapter;

	/**
	 * @param teacherId 老师id
	 * @param name 老师昵称，显示在标题
	 */
	public static void start(Context context, String teacherId, String name) {
		Intent intent = new Intent(context, MoreTchAnsweredActivity.class);
		intent.putExtra("teacherId", teacherId);
		intent.putExtra("name", name);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tch_answered);
		teacherId = getIntent().getStringExtra("teacherId");
		String name = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.tv_title)).setText((name == null ? "" : name) + "的解答");
		findViewById(R.id.btn_back).setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		listView = (ListView) findViewById(R.id.listview);
		footerView = mInflater.inflate(R.layout.list_footer, null);
		adapter = new QuestionAdapter(mActivity, listView);
		adapter.setItems(new ArrayList());
		// As in the other list screens, the footer goes in before setAdapter.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AnsweredItemClickListener(this));
		listView.setOnScrollListener(new AnsweredScrollListener(this));
		loadQuestions(currentPage);
	}

	private void loadQuestions(int page) {
		if (!questionLoading) {
			questionLoading = true;
			// Page number as a string, with a fixed page size of 10.
			new TeacherAnswerLoader().loadAnswered(teacherId, page + "", "10", new AnswerPageCallback(this),
					CommonUtils.isNetworkAvailable(mActivity));
		}
	}

	/**
	 * Shows the questions; null empties the list.
	 */
	public void showQuestions(List questions) {
		// null becomes an empty list, so the adapter is never given null.
		adapter.setItems(questions == null ? new ArrayList() : questions);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Starts the next page when there is one. Returns false only when every page is shown; while
	 * a page is loading it returns true.
	 */
	final boolean isLoadingMore() {
		if (questionLoading) {
			return true;
		}
		// The steps, worked through: with currentPage 1 and getMaxScore() 4, page 2 is requested;
		// with questionPage still null, nothing is requested and false is returned.
		if (questionPage != null && currentPage + 1 <= questionPage.getMaxScore()) {
			loadQuestions(currentPage + 1);
			return true;
		}
		return false;
	}

	@Override
	public void onRefresh() {
		// A refresh during a running request is dropped by loadQuestions.
		currentPage = 1;
		loadQuestions(currentPage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBack();
			break;
		}
	}
}
