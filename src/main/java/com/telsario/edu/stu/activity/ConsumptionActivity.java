/*
 * Shows the current user's records for one month, loaded by date through QuestionListLoader 20 per
 * page, with a popup of year and month choices. onCreate captures the current time and sets
 * queryMonth before initViews requests the first page, so that order is needed. The popup lists
 * five years and twelve months, and its clicks go to ConsumptionCategoryClickListener and
 * ConsumptionPageClickListener. Scrolling calls loadMore, which uses the loading flag and
 * gradingRule's maximum score as the page limit.
 */
package com.telsario.edu.stu.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ConsumptionActivity extends BaseActivity implements
		View.OnClickListener {
	TextView tvDate;
	private ListView yearList;
	ExerciseInfoAdapter billAdapter;
	ListView billList;
	GradingRule gradingRule;
	View footerView;
	int page = 1;
	boolean loading = false;

	private PopupWindow popupWindow;
	private View popupView;

	private ListView monthList;
	SelectableTextAdapter yearAdapter;

	private SelectableTextAdapter monthAdapter;
	List yearItems;
	List monthItems;

	String currentYear;
	String currentMonth;
	String queryMonth;

	private Time time;
	/**
	 * Builds the year-month key used in queries, zero-padding one-digit months. For a year Y,
	 * month 4 gives Y-04 and month 11 gives Y-11. month is 1-based here.
	 */
	void setDate(int year,int month){
		if(month<10){
			queryMonth=year+"-0"+month;
		}else
		{
			queryMonth=year+"-"+month;
		}
	}
	/**
	 * Creates a new full-screen PopupWindow around the given view on each call and shows it at the
	 * top. A background drawable is set so that outside touches can dismiss it. Any failure shows
	 * a short toast instead.
	 */
	private void showPopup(View anchorView) {
		try {
			popupWindow = new PopupWindow(anchorView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);

			BitmapDrawable dw = new BitmapDrawable();
			popupWindow.setBackgroundDrawable(dw);

			popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
		} catch (Exception e) {
			Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Marks loading before the request so that loadMore won't start another. The account is read
	 * from the local database on each call.
	 */
	void loadBills(final String month, final int page) {
		loading = true;
		UserAccount userAccount = DbManager.getInstance()
				.getUser();
		QuestionListLoader loader = new QuestionListLoader();
		loader.loadQuestionsByDate(userAccount.getLoginName(), month, page + "", "20",
				new ConsumptionCallback(this), CommonUtils.isNetworkAvailable(mActivity));
	}

	private void initViews() {
		popupView = this.getLayoutInflater().inflate(R.layout.popup_category2, null);
		footerView = getLayoutInflater().inflate(R.layout.footer_loading, null);

		ImageView imgBack = (ImageView) findViewById(R.id.btn_back);
		imgBack.setOnClickListener(this);

		ImageView imgCategory = (ImageView) findViewById(R.id.btn_category);
		imgCategory.setOnClickListener(this);

		tvDate = (TextView) findViewById(R.id.tv_date);
		billList = (ListView) findViewById(R.id.lv_answer_list);

		billList.addFooterView(footerView);

		billAdapter = new ExerciseInfoAdapter(this);
		billList.setAdapter(billAdapter);
		// queryMonth must already be set by onCreate's setDate call before this first request.
		loadBills(queryMonth, page);
		
		billList.setOnScrollListener(new ConsumptionScrollListener(this));

		// The year and month items must exist before the adapters below are given them.
		initYears();
		initMonths();

		yearList = (ListView) popupView.findViewById(R.id.lv_year);
		yearAdapter = new SelectableTextAdapter(ConsumptionActivity.this, true);
		yearList.setAdapter(yearAdapter);
		yearAdapter.setItems(yearItems);
		yearList.setOnItemClickListener(new ConsumptionCategoryClickListener(this));

		monthList = (ListView) popupView.findViewById(R.id.lv_month);
		monthAdapter = new SelectableTextAdapter(ConsumptionActivity.this, false);
		monthList.setAdapter(monthAdapter);
		monthAdapter.setItems(monthItems);
		monthList.setOnItemClickListener(new ConsumptionPageClickListener(this));
	}

	/**
	 * Returns false only when page + 1 exceeds gradingRule.getMaxScore(). With page 2 and a limit
	 * of 2 it stops. While a load is running it returns true without a request. Any exception
	 * shows a toast and also returns true.
	 */
	final boolean loadMore() {
		try {
			if (!loading) {
				if (page + 1 <= gradingRule.getMaxScore()) {
					loadBills(queryMonth, page + 1);
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			CommonUtils.showToast(mActivity, "数据异常，请重新加载数据...");
		}
		return true;
	}

	/**
	 * Year options run from the current year down to four years before it; the current year is
	 * flagged and becomes currentYear.
	 */
	private void initYears() {
		yearItems = new ArrayList();
		for (int y = 5; y > 0; y--) {
			FlagText t = new FlagText();
			if (y == 5) {
				t.setFlag(true);
				// time must be set before this runs, which onCreate does before calling initViews.
				currentYear=String.valueOf(time.year);
			} else {
				t.setFlag(false);
			}
			t.setText(String.valueOf(y + time.year - 5));
			yearItems.add(t);
		}
	}

	private void initMonths() {
		monthItems = new ArrayList();
		// The texts run from 1月 to 12月, and no flag is set on any month item.
		for (int m = 0; m < 12; m++) {
			FlagText t = new FlagText();
			t.setText((m + 1) + "月");
			monthItems.add(t);
		}
	}

	/**
	 * Does nothing when the popup was never created or is already hidden.
	 */
	final void dismissPopup() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}
	/**
	 * Set after the first resize, so the month list is measured only on the first popup open.
	 */
	public boolean heightAdjusted=false;
	// Sizes the month list to the measured height of the year list
	public void adjustMonthListHeight(){
		if(yearAdapter != null) {
			int totalHeight=0;
					for(int i=0;i <yearAdapter.getCount(); i++) {

			View mView = yearAdapter.getView(i, null, yearList);

			// measure(0, 0) passes unspecified size specs, so each row reports its natural height.
			mView.measure(0,0);

			totalHeight += mView.getMeasuredHeight();
		}
			ViewGroup.LayoutParams params = monthList.getLayoutParams();
			// Adds one divider between each pair of rows. Five rows of 40px with a 1px divider
			// give 200 + 4 = 204.
			params.height = totalHeight
					+ (yearList.getDividerHeight() * (yearAdapter.getCount()-1));
			monthList.setLayoutParams(params);
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			onBack();
			break;
		case R.id.btn_category:
			if(!heightAdjusted) {
				adjustMonthListHeight();
				heightAdjusted=true;
			}
			showPopup(popupView);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumption);
		// time has to be set before setDate and initViews, which both read from it. Time's month
		// is 0-based, hence the + 1.
		time= new Time();
		time.setToNow();
		setDate(time.year,time.month+1);
		initViews();
	}

}
