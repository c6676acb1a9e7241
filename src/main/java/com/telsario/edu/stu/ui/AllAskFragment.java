/*
 * Shows a paged, pull-to-refresh list of questions, with a popup for choosing grade, subject and
 * sort, and a scrolling notice banner. onCreateView wires the views and starts four requests: the
 * grade list, the subject list, the first question page and the notices. Each request is given a
 * handler object built with this fragment. Every question request goes through loadPage, which
 * does nothing while loading is true. Refresh, reset, a grade change and becoming visible all set
 * page back to 1 before loading. loadNextPage reads pageData, which this class never assigns
 * itself, so a response must have filled it before scrolling reaches the end.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.OptionListAdapter;
import com.telsario.edu.stu.adapter.QuestionListAdapter;
import com.telsario.edu.stu.adapter.TextTagAdapter;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.GradeListLoader;
import com.telsario.edu.stu.network.api.NoticeListRequest;
import com.telsario.edu.stu.network.api.QuestionListLoader;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;
import com.telsario.edu.stu.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class AllAskFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener {

	private ImageButton backButton;
	Button retryButton;
	View rootView;

	private MarqueeTextView marqueeText;

	/**
	 * Notice strings for the marquee; updateTagText joins them into one line.
	 */
	List tags;

	QuestionListAdapter adapter;

	ListView listView;

	SwipeRefreshLayout refreshLayout;

	/**
	 * Latest question-page response; loadNextPage treats its getMaxScore() as the last page
	 * number.
	 */
	GradingRule pageData;

	View emptyView;

	TextView loadingText;
	ImageView loadingImage;
	/**
	 * Grade sent with each page request; it starts empty and reloadNewFilter does not change it.
	 */
	String category = "";
	private ImageView closeImage;

	private BaseApplication app;

	String subjectId = "";

	List resultItems = new ArrayList();
	List filterItems = new ArrayList();
	OptionListAdapter subjectAdapter;
	private GridView subjectGrid;
	private GridView yearGrid;
	private TextView resetText;

	Activity activity;

	private PopupWindow popupWindow;
	View popupView;

	// 加载更多的异步显示View
	View footerView;

	TextTagAdapter yearAdapter;

	/**
	 * Current page number, starting at 1; fresh loads reset it to 1 before calling loadPage.
	 */
	int page = 1;

	/**
	 * True while a question request is in flight; loadPage and loadNextPage skip their work while
	 * it is set.
	 */
	boolean loading = false;

	private String sortOrder = "";
	private String sortType = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		app = (BaseApplication) getActivity().getApplication();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_all, container, false);

		emptyView = rootView.findViewById(R.id.all_empty_view);
		loadingImage = (ImageView) rootView.findViewById(R.id.loading_image);
		loadingText = (TextView) rootView.findViewById(R.id.loading_text);
		// The animated placeholder and loading text show before any data arrives.
		loadingImage.setImageResource(R.anim.loading_image);
		loadingText.setText("正在加载中...");

		emptyView.setVisibility(View.VISIBLE);

		retryButton = (Button) rootView.findViewById(R.id.retry_btn);
		retryButton.setOnClickListener(new TabClickListener(this));

		// initGridViews assigns subjectGrid and yearGrid, so it must run before the setAdapter
		// calls and bindListeners below, or those calls hit null fields.
		initGridViews(inflater);
		subjectAdapter = new OptionListAdapter(activity);
		yearAdapter = new TextTagAdapter(activity);

		subjectGrid.setAdapter(subjectAdapter);
		yearGrid.setAdapter(yearAdapter);
		// The grade list is requested with an empty category, and the subject list is requested
		// with an empty grade.
		loadFilterData();
		loadSubjects("");
		bindListeners();

		backButton = (ImageButton) rootView.findViewById(R.id.back_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		footerView = inflater.inflate(R.layout.list_footer, null);

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.student_list);
		refreshLayout.setOnRefreshListener(this);

		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		listView = (ListView) rootView.findViewById(R.id.all_ask_list);
		adapter = new QuestionListAdapter(app, activity,listView);
		// The footer is added before setAdapter, which older Android ListView versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AllAskItemClickListener(this));
		listView.setOnScrollListener(new AllAskScrollListener(this));
		// The adapter is still empty at this point, so loadPage removes the footer and keeps the
		// animated placeholder visible.
		loadPage("", "", category, subjectId, "", sortOrder, sortType, page);

		closeImage = (ImageView) rootView.findViewById(R.id.close_btn);
		closeImage.setOnClickListener(this);

		// The tag list is created before loadAds starts the notice request.
		tags = new ArrayList();
		marqueeText = (MarqueeTextView) rootView.findViewById(R.id.tag_text);
		marqueeText.setSpeed(50L);

		loadAds();

		return rootView;
	}

	/**
	 * A single tag goes to setText. Otherwise the tags are joined with a run of spaces and passed
	 * to setTextData; for ["A","B"] the result is "A", the spaces, then "B". An empty list also
	 * takes the join branch and sets "".
	 */
	final void updateTagText() {
		StringBuilder sb = new StringBuilder();
		if (tags.size() == 1) {
			marqueeText.setText((CharSequence) tags.get(0));
		} else {
			for (int i = 0; i < tags.size(); i++) {
				if (i == tags.size() - 1) {
					sb.append((String) tags.get(i));
				} else {
					sb.append((String) tags.get(i)).append("             ");
				}
			}
			marqueeText.setTextData(sb.toString());
		}
	}

	@Override
	public void onRefresh() {

		// The request starts at page 1 with the current filters; if a request is already loading,
		// loadPage drops this one.
		page = 1;
		loadPage("", "", category, subjectId, "", sortOrder, sortType, page);

		SoundPlayer.getInstance().playSound(activity, R.raw.refresh_sound);
	}

	public void setData(List data) {
		adapter.setItems(data);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.back_button:
			// The back button shows the refresh spinner first, then runs the same reload as a
			// pull-to-refresh.
			refreshLayout.setRefreshing(true);
			onRefresh();
			break;

		case R.id.reset_text:
			// reset_text lives inside the popup view, so popupWindow has been created by showPopup
			// before this click can happen.
			page = 1;
			CommonUtils.showLoading(activity);
			loadPage("", "", category, subjectId, "", "", sortOrder, page);
			popupWindow.dismiss();
			break;

		case R.id.close_btn:
			// The marquee is stopped before its container is hidden.
			marqueeText.stop();
			rootView.findViewById(R.id.notice_container).setVisibility(
					View.GONE);
			break;

		default:
			break;
		}
	}

	private void initGridViews(LayoutInflater inflater) {

		// The popup content is inflated once here, and showPopup reuses it for every new
		// PopupWindow.
		popupView = inflater.inflate(R.layout.drop_down, null);
		subjectGrid = (GridView) popupView.findViewById(R.id.subject_grid_view);
		yearGrid = (GridView) popupView.findViewById(R.id.year_grid_view);
		resetText = (TextView) popupView.findViewById(R.id.reset_text);
		resetText.setOnClickListener(this);
	}

	/**
	 * Each call builds a new full-size PopupWindow around the shared popupView. It is focusable
	 * and outside-touchable with a background drawable, which on older Android is needed for a
	 * touch outside to dismiss it. Any exception only produces a short toast.
	 */
	final void showPopup(View popupView, View anchor) {

		try {
			popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			// The popup is shown below the anchor, shifted 5 pixels to the right.
			popupWindow.showAsDropDown(anchor, 5, 0);
			popupWindow
					.setOnDismissListener(new PopupDismissListener(this));
		} catch (Exception e) {
			Toast.makeText(activity, "加载中……", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * A new grade was picked in the filter popup: its subjects replace the subject choices and the
	 * list restarts at page one for that grade.
	 */
	final void reloadNewFilter(String category) {
		// The parameter shadows the field, so this request uses the newly picked grade while the
		// field category keeps its old value.
		loadSubjects(category);
		page = 1;
		CommonUtils.showLoading(activity);
		loadPage("", "", category, subjectId, "", sortOrder, sortType, page);
	}

	void loadSubjects(String category) {
		SubjectListRequest request = new SubjectListRequest();
		request.loadSubjects(category, new SortLoadHandler(this),
				CommonUtils.isNetworkAvailable(activity));
	}

	/**
	 * Shows the animated placeholder when the list has no rows and hides it otherwise. It then
	 * requests pageNumber, 10 items per page, with the category, subjectId and sort values. The
	 * response goes to an AllAskLoadHandler.
	 */
	private void loadPage(String keyword, String grade, String category,
			String subjectId, String year, String sortOrder, String sortType,
			int pageNumber) {

		if (!loading) {
			loading = true;

			// With no rows the footer would hang alone under an empty list, so it is removed and
			// the animated placeholder takes its place.
			if (adapter.getCount() == 0) {

				if (listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}

				emptyView.setVisibility(View.VISIBLE);
				loadingImage.setImageResource(R.anim.loading_image);
				((AnimationDrawable) loadingImage.getDrawable()).start();
				loadingText.setText("正在加载中...");
			} else {
				emptyView.setVisibility(View.GONE);
			}

			QuestionListLoader loader = new QuestionListLoader();

			loader.loadQuestionsByFilter("", "", category, subjectId, "", "",
					sortOrder, sortType, "" + pageNumber, "10",
					new AllAskLoadHandler(this),
					CommonUtils.isNetworkAvailable(activity));
		}
	}

	private void bindListeners() {
		// Subject-grid clicks go to FilterClickListener, and year-grid clicks go to
		// SortClickListener.
		subjectGrid.setOnItemClickListener(new FilterClickListener(this));
		yearGrid.setOnItemClickListener(new SortClickListener(this));
	}

	private void loadFilterData() {
		String categoryId = "";
		GradeListLoader loader = new GradeListLoader();
		loader.loadGradeList(categoryId, new FilterLoadHandler(this),
				CommonUtils.isNetworkAvailable(activity));
	}

	/**
	 * Each time the fragment becomes visible it restarts at page one. This can run before
	 * onCreateView, which loads page one itself: then nothing is requested here.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// adapter is created in onCreateView, so a null adapter means the view does not exist yet.
		if (isVisibleToUser && adapter != null) {
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(true);
			}
			page = 1;
			loadPage("", "", category, subjectId, "", sortOrder, sortType,
					page);
		}
	}

	/**
	 * Returns false only when the next page is past the last one. Example: page 3 with
	 * getMaxScore() 3 gives nextPage 4, so the result is false. It returns true both when a
	 * request starts and when one is already loading. This method does not change page itself.
	 */
	final boolean loadNextPage() {
		Log.v(AllAskFragment.class.getSimpleName(), "getNextTchList : isLoad = "
				+ loading);

		if (!loading) {
			int maxpage = pageData.getMaxScore();
			int nextPage = page + 1;

			if (nextPage <= maxpage) {
				loadPage("", "", category, subjectId, "", sortOrder, sortType,
						nextPage);
			} else {
				return false;
			}
		}

		return true;
	}

	private void loadAds() {
		// The notices go to an ItemListHandler built with this fragment.
		NoticeListRequest.getInstance().loadNotices(new ItemListHandler(this),
				CommonUtils.isNetworkAvailable(activity));
	}
}
