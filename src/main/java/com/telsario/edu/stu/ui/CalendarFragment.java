/*
 * Lists the user's questions for one year-month, 20 per page, with a popup of year and month lists
 * for changing the month. onCreate fixes yearMonth to the current month, and initViews starts the
 * first request. PageLoadCallback stores each reply in pageData and page and clears loading.
 * LoadMoreScrollListener calls loadNextPage when the list reaches its end. YearItemClickListener
 * sets selectedYear; MonthItemClickListener then builds yearMonth from selectedYear and the month
 * and reloads.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.ExerciseInfoAdapter;
import com.telsario.edu.stu.adapter.SelectableTextAdapter;
import com.telsario.edu.stu.data.FlagText;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.network.api.QuestionListLoader;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarFragment extends Fragment {

	Activity activity;
	private View rootView;
	ListView listView;

	private ListView yearList;
	private ListView monthList;

	private PopupWindow popupWindow;

	ExerciseInfoAdapter listAdapter;

	// 加载更多的异步显示View
	View footerView;

	private View popupView;
	TextView countText;

	int page = 1;

	boolean loading = false;

	GradingRule pageData;

	SelectableTextAdapter yearAdapter;
	private SelectableTextAdapter monthAdapter;
	/**
	 * Year and month lists hold FlagText entries; the flag marks the selected year.
	 */
	List years;
	List months;

	String selectedYear;
	String selectedMonth;

	/**
	 * Month key sent to the server; year Y and month 3 give "Y-03".
	 */
	String yearMonth;

	private Time time;
	
	public boolean visible = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();

		time = new Time();
		time.setToNow();
		// Time.month counts from 0, so 1 is added to get the calendar month.
		formatYearMonth(time.year, time.month + 1);
	}

	void formatYearMonth(int year, int month) {
		// Months below 10 get a leading zero so the month part is always two digits.
		if (month < 10) {
			yearMonth = year + "-0" + month;
		} else {
			yearMonth = year + "-" + month;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_tab_1, null);
		popupView = inflater.inflate(R.layout.pop_window, null);
		footerView = inflater.inflate(R.layout.list_footer, null);

		initViews();
		return rootView;
	}

	private void initViews() {
		countText = (TextView)rootView.findViewById(R.id.count_text);
		
		listView = (ListView) rootView.findViewById(R.id.calendar_list);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView);

		listAdapter = new ExerciseInfoAdapter(activity);
		listView.setAdapter(listAdapter);

		loadMonthData(yearMonth, page);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));

		fillYears();
		fillMonths();

		yearList = (ListView) popupView.findViewById(R.id.lv_year);
		yearAdapter = new SelectableTextAdapter(activity, true);
		yearList.setAdapter(yearAdapter);
		yearAdapter.setItems(years);
		yearList.setOnItemClickListener(new YearItemClickListener(this));

		monthList = (ListView) popupView.findViewById(R.id.lv_month);
		monthAdapter = new SelectableTextAdapter(activity, false);
		monthList.setAdapter(monthAdapter);
		monthAdapter.setItems(months);
		monthList.setOnItemClickListener(new MonthItemClickListener(this));
	}

	/**
	 * Sets loading and requests one page of 20 for the logged-in user from DbManager. Unlike
	 * loadNextPage, it does not check loading first.
	 */
	void loadMonthData(String yearMonth, int pageNumber) {
		loading = true;

		UserAccount user = DbManager.getInstance().getUser();
		new QuestionListLoader().loadQuestionsByDate(user.getLoginName(),
				yearMonth, "" + pageNumber, "20", new PageLoadCallback(this),CommonUtils.isNetworkAvailable(activity));
	}

	/**
	 * Returns false only when the next page would pass pageData.getMaxScore(). A failure such as
	 * pageData still being null before the first reply is caught: it shows a toast and returns
	 * true, so the footer stays.
	 */
	final boolean loadNextPage() {

		try {
			if (!loading) {
				int maxpage = pageData.getMaxScore();
				int nextPage = page + 1;

				if (nextPage <= maxpage) {
					loadMonthData(yearMonth, nextPage);
				} else {
					return false;
				}
			}
		} catch(Exception e) {
			CommonUtils.showToast(activity,"数据异常，请重新加载数据...");
		}
		

		return true;
	}

	private void fillYears() {
		years = new ArrayList();
		// Produces the current year and the four before it in descending order, with the current
		// year flagged as selected.
		int tag = 5;
		while (tag > 0) {
			FlagText flagText = new FlagText();
			if (tag == 5) {
				flagText.setFlag(true);
				selectedYear = String.valueOf(time.year);
			} else {
				flagText.setFlag(false);
			}
			// tag 5 gives time.year and tag 1 gives time.year - 4.
			flagText.setText(String.valueOf(tag + time.year - 5));
			years.add(flagText);
			tag--;
		}
	}

	/**
	 * Builds 12 entries from "1" to "12", each followed by the month character.
	 * MonthItemClickListener strips that last character before parsing.
	 */
	private void fillMonths() {
		months = new ArrayList();
		int tag = 0;
		while (tag < 12) {
			FlagText flagText = new FlagText();
			flagText.setText(String.valueOf(tag + 1) + "月");
			months.add(flagText);
			tag++;
		}
	}

	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Sums the measured height of every year row and adds one divider between each pair of rows,
	 * then gives the month list that height so both lists match. For example, 5 rows of 40 px with
	 * 1 px dividers give 200 + 4 = 204.
	 */
	public void updateListHeight() {

		int totalHeight = 0;

		if (yearAdapter != null) {
			for (int i = 0; i < yearAdapter.getCount(); i++) {
				View listItem = yearAdapter.getView(i, null, yearList);
				// measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so each row reports
				// its natural height.
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = monthList.getLayoutParams();
			params.height = totalHeight
					+ (yearList.getDividerHeight() * (yearAdapter.getCount() - 1));
			monthList.setLayoutParams(params);
		}

	}

	/**
	 * A new full-screen popup is built on each call and pinned to the top of the window; any
	 * exception only shows a toast.
	 */
	public void showPopup() {
		try {
			popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAtLocation(popupView, Gravity.TOP, 0, 0);
		} catch (Exception e) {
			Toast.makeText(activity, "加载中……", Toast.LENGTH_SHORT).show();
		}

	}
}
