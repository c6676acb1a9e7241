/*
 * Shows one month's recharge orders: onCreate sets the query month to the current one, requests
 * the first page and builds a year/month picker popup. Pages come from OrderListLoader into
 * OrderListDataCallback, and OrderListScrollListener asks canLoadMore() for more; the picker's
 * year and month lists report taps to OrderListSelectListener and OrderListQueryClickListener.
 * loading, pageIndex, queryDate and orderData hold the paging state.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.RechargeAdapter;
import com.telsario.edu.stu.adapter.SelectableTextAdapter;
import com.telsario.edu.stu.data.FlagText;
import com.telsario.edu.stu.data.TextQuestion;
import com.telsario.edu.stu.network.api.OrderListLoader;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录 of one month, 20 a page, with a year/month picker; queryDate is "yyyy-MM".
 */
public class GetOrderListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set when a request starts; while it is true canLoadMore() starts no other request.
	 */
	boolean loading = false;
	TextView totalText;
	ListView listView;
	View footerView;
	/**
	 * Latest result, whose getMode() canLoadMore() reads as the page count; null until a page
	 * arrives.
	 */
	TextQuestion orderData;
	int pageIndex = 1;
	RechargeAdapter orderAdapter;

	/**
	 * Years for the picker's left list: the current year and the four before it.
	 */
	List tabItems;
	SelectableTextAdapter tabAdapter;
	/**
	 * Twelve month labels, "1月" to "12月", none flagged.
	 */
	List valueItems;
	private SelectableTextAdapter valueAdapter;
	/**
	 * Year chosen in the picker, starting as the current year.
	 */
	String selectedId;
	String selectedValue;
	String queryDate;

	private View popupView;
	private PopupWindow popupWindow;
	private ListView yearList;
	private ListView monthList;

	public static void start(Context context) {
		context.startActivity(new Intent(context, GetOrderListActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlist);
		Time time = new Time();
		time.setToNow();
		// Must run before loadPage below, which reads queryDate; Time.month counts from 0, hence
		// the +1.
		loadOrders(time.year, time.month + 1);

		findViewById(R.id.ivBack).setOnClickListener(this);
		findViewById(R.id.ivCalendar).setOnClickListener(this);
		totalText = (TextView) findViewById(R.id.tvMonthTotal);
		listView = (ListView) findViewById(R.id.listview);
		footerView = getLayoutInflater().inflate(R.layout.list_footer, null);
		// Added before setAdapter, which older Android versions require for footers.
		listView.addFooterView(footerView);
		orderAdapter = new RechargeAdapter(this);
		listView.setAdapter(orderAdapter);
		listView.setOnScrollListener(new OrderListScrollListener(this));
		loadPage(queryDate, pageIndex);

		popupView = getLayoutInflater().inflate(R.layout.view_year_month_popup, null);
		tabItems = new ArrayList();
		selectedId = String.valueOf(time.year);
		// With the current year Y the loop gives Y, Y-1 down to Y-4, and only Y is flagged.
		for (int year = time.year; year > time.year - 5; year--) {
			FlagText text = new FlagText();
			text.setText(String.valueOf(year));
			text.setFlag(year == time.year);
			tabItems.add(text);
		}
		valueItems = new ArrayList();
		for (int month = 1; month <= 12; month++) {
			FlagText text = new FlagText();
			text.setText(month + "月");
			valueItems.add(text);
		}
		yearList = (ListView) popupView.findViewById(R.id.listView1);
		tabAdapter = new SelectableTextAdapter(this, true);
		yearList.setAdapter(tabAdapter);
		tabAdapter.setItems(tabItems);
		yearList.setOnItemClickListener(new OrderListSelectListener(this));
		monthList = (ListView) popupView.findViewById(R.id.listView2);
		valueAdapter = new SelectableTextAdapter(this, false);
		monthList.setAdapter(valueAdapter);
		valueAdapter.setItems(valueItems);
		monthList.setOnItemClickListener(new OrderListQueryClickListener(this));
	}

	/**
	 * Sets the month to query, e.g. (2024, 3) gives "2024-03"; the list starts again at page 1.
	 */
	void loadOrders(int year, int month) {
		// Month 9 gives the suffix "-09" and month 11 gives "-11".
		queryDate = month < 10 ? year + "-0" + month : year + "-" + month;
		// Only resets the state; loadPage must still be called to fetch the month.
		pageIndex = 1;
	}

	/**
	 * Always asks for 20 rows, with the network state passed to the loader.
	 */
	void loadPage(String date, int page) {
		loading = true;
		new OrderListLoader().loadOrderList(date, String.valueOf(page), "20", new OrderListDataCallback(this),
				CommonUtils.isNetworkAvailable(this));
	}

	/**
	 * Back from the picker to the list.
	 */
	void refresh() {
		// Does nothing before showPopup() has created the window.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Loads the next page unless one is loading; false when the last page is shown.
	 */
	boolean canLoadMore() {
		// While a request is pending it reports true, so the caller does not treat the list as
		// finished.
		if (loading) {
			return true;
		}
		// For example, on page 2 with getMode() of 2, 3 > 2 returns false.
		if (orderData == null || pageIndex + 1 > orderData.getMode()) {
			return false;
		}
		loadPage(queryDate, pageIndex + 1);
		return true;
	}

	private void showPopup() {
		// A new window is made on each show over the same popupView, filling the screen at the
		// list's top.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is what lets outside touches and the back key dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(listView, Gravity.TOP, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			onBack();
			break;
		case R.id.ivCalendar:
			showPopup();
			break;
		}
	}
}
