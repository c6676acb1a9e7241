/*
 * Teacher list filtered by city, grade and subject, with pull-to-refresh and paging. onCreate
 * reads the city extra, then starts three requests: city options, grade and subject options, and
 * the first page of teachers. Each request has a loading flag, so a repeat request is skipped
 * while one is running; the callbacks clear the flags and fill the option lists. Tapping a tab
 * opens a popup of that list's options. The scroll listener calls isLoadingMore to fetch further
 * pages, and teacherGroup.getMode() is read as the number of pages.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.IconTextListAdapter;
import com.telsario.edu.stu.adapter.TeacherListAdapter;
import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.data.ItemRecord;
import com.telsario.edu.stu.network.api.CityListLoader;
import com.telsario.edu.stu.network.api.FindTchRequest;
import com.telsario.edu.stu.network.api.GradeListLoader;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 更多老师：按城市、年级、学科筛选的老师列表，下拉刷新、滚动分页
 */
public class MoreTchActivity extends BaseActivity implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener {
	// 城市名即城市条件
	String cityCode = "";
	/**
	 * Start empty, matching the all-grades and all-subjects labels set in onCreate.
	 */
	String gradeCode = "";
	String subjectCode = "";

	TextView cityText;
	TextView gradeText;
	TextView subjectText;

	/**
	 * Null until the matching callback stores them; a null list makes showPopup show a loading
	 * toast instead of a popup.
	 */
	List cityItems;
	List<ItemRecord> gradeItems;
	List<ItemRecord> subjectItems;

	/**
	 * One request per list at a time: each flag is set just before its request and cleared when
	 * the answer comes.
	 */
	boolean cityLoading = false;
	boolean gradeLoading = false;
	boolean subjectLoading = false;
	boolean teacherLoading = false;

	/**
	 * The latest page answer. isLoadingMore reads its getMode() as the last page number; null
	 * means no page has arrived yet.
	 */
	ChoiceGroup teacherGroup;
	int currentPage = 1;

	ListView listView;
	View footerView;
	SwipeRefreshLayout refreshLayout;
	private TeacherListAdapter adapter;
	private PopupWindow popupWindow;

	/**
	 * 查看某城市的全部老师
	 * 
	 * @param activity
	 * @param city 城市名，""为全部城市
	 */
	public static void start(Activity activity, String city) {
		Intent intent = new Intent(activity, MoreTchActivity.class);
		intent.putExtra("city", city);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moretch);
		// Without the extra this is null; it becomes "" so the label and URL encoding below get a
		// string.
		cityCode = getIntent().getStringExtra("city");
		if (cityCode == null) {
			cityCode = "";
		}
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tab_city).setOnClickListener(this);
		findViewById(R.id.tab_grade).setOnClickListener(this);
		findViewById(R.id.tab_subject).setOnClickListener(this);
		cityText = (TextView) findViewById(R.id.tv_city);
		gradeText = (TextView) findViewById(R.id.tv_grade);
		subjectText = (TextView) findViewById(R.id.tv_subject);
		// "" shows the all-cities label; any other value shows the city name itself.
		cityText.setText(TextUtils.isEmpty(cityCode) ? getString(R.string.all_cities) : cityCode);
		gradeText.setText(getString(R.string.all_grades));
		subjectText.setText(getString(R.string.all_subjects));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		listView = (ListView) findViewById(R.id.listview);
		// The footer is added before setAdapter, which ListView requires on older Android
		// versions.
		footerView = mInflater.inflate(R.layout.list_footer, null);
		adapter = new TeacherListAdapter(mActivity, listView);
		adapter.setItems(new ArrayList());
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TchItemClickListener(this));
		listView.setOnScrollListener(new MoreTchScrollListener(this));

		// All three requests start at once; each has its own flag.
		loadCities();
		loadGradeAndSubject(cityCode);
		loadTeachers(cityCode, gradeCode, subjectCode, currentPage);
	}

	/**
	 * 加载一页老师；已有请求时忽略
	 */
	final void loadTeachers(String city, String grade, String subject, int page) {
		// A call made while a page is loading is dropped, not queued; refresh, scrolling and the
		// filters all depend on this.
		if (!teacherLoading) {
			teacherLoading = true;
			try {
				// The city name is sent URL-encoded as UTF-8, so a Chinese name goes as percent
				// escapes and "" stays "".
				city = URLEncoder.encode(city, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				System.out.println("URLEncoderException--->" + e);
			}
			// Page number as a string, with a fixed page size of 10.
			new FindTchRequest().loadPage(city, grade, subject, "", page + "", "10",
					new TchPageCallback(this), CommonUtils.isNetworkAvailable(mActivity));
		}
	}

	/**
	 * 清空老师列表，等待筛选后的第一页
	 */
	final void reloadTeachers() {
		dismissPopup();
		showTeachers(new ArrayList());
		// The footer is added back only when the list has none.
		if (listView.getFooterViewsCount() <= 0) {
			listView.addFooterView(footerView);
		}
	}

	/**
	 * 加载年级和学科选项
	 */
	final void loadGradeAndSubject(String cityCode) {
		if (!gradeLoading) {
			gradeLoading = true;
			new GradeListLoader().loadGradeList("", new TeacherListCallback(this),
					CommonUtils.isNetworkAvailable(mActivity));
		}
		if (!subjectLoading) {
			// Separate flags, so a pending grade request does not block the subject request.
			subjectLoading = true;
			// Subjects are asked for the current gradeCode, which is "" until a grade is picked.
			new SubjectListRequest().loadSubjects(gradeCode, new ClassListCallback(this),
					CommonUtils.isNetworkAvailable(mActivity));
		}
	}

	/**
	 * 加载城市选项
	 */
	private void loadCities() {
		if (!cityLoading) {
			cityLoading = true;
			new CityListLoader().loadCityList("", "city", "1", "100", new MoreTchCityCallback(this),
					CommonUtils.isNetworkAvailable(mActivity));
		}
	}

	public void showTeachers(List teachers) {
		adapter.setItems(teachers);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Starts the next page when there is one. Returns false only when every page is shown; while
	 * a page is loading it returns true.
	 */
	final boolean isLoadingMore() {
		// The steps, worked through: with currentPage 2 and getMode() 3, page 3 is requested and
		// true is returned; with currentPage 3, false is returned.
		if (teacherLoading) {
			return true;
		}
		if (teacherGroup != null && currentPage + 1 <= teacherGroup.getMode()) {
			loadTeachers(cityCode, gradeCode, subjectCode, currentPage + 1);
			return true;
		}
		return false;
	}

	@Override
	public void onRefresh() {
		// Goes back to page 1; if a request is still running, loadTeachers drops this call.
		currentPage = 1;
		loadTeachers(cityCode, gradeCode, subjectCode, currentPage);
		// A request already running clears the spinner when it returns.
	}

	private void showPopup(List items, android.widget.AdapterView.OnItemClickListener listener, View anchor) {
		// A null list means the options have not arrived; the loading toast is shown and no popup
		// opens.
		if (items == null) {
			CommonUtils.showToast(mActivity, "正在加载...");
			return;
		}
		ListView list = (ListView) mInflater.inflate(R.layout.domains, null);
		IconTextListAdapter popupAdapter = new IconTextListAdapter(mActivity);
		popupAdapter.setItems(items);
		list.setAdapter(popupAdapter);
		list.setOnItemClickListener(listener);
		// The popup is as wide as the tab that was tapped.
		popupWindow = new PopupWindow(list, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// PopupWindow needs a background drawable for outside touches and the back key to close it
		// on older Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(anchor, 0, 0);
	}

	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBack();
			break;
		case R.id.tab_city:
			// A missing list starts its request first; showPopup then shows the loading toast,
			// because the list is still null.
			if (cityItems == null) {
				loadCities();
			}
			// The listener gets the same list the popup shows, so a tapped position maps to the
			// right option.
			showPopup(cityItems, new CityItemClickListener(this, cityItems), v);
			break;
		case R.id.tab_grade:
			if (gradeItems == null) {
				loadGradeAndSubject(cityCode);
			}
			showPopup(gradeItems, new GradeItemClickListener2(this, gradeItems), v);
			break;
		case R.id.tab_subject:
			if (subjectItems == null) {
				loadGradeAndSubject(cityCode);
			}
			showPopup(subjectItems, new SubjectItemClickListener3(this, subjectItems), v);
			break;
		}
	}
}
