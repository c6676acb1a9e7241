/*
 * Shows one month's recharge records with a total, loading 20 rows per page from OrderListLoader
 * and adding pages as the list is scrolled to the bottom. A popup with a year list and a month
 * list picks another month. YearClickListener only changes selectedYear, while MonthClickListener
 * builds queryMonth from it and reloads. RecordLoadHandler receives each page, clears loading,
 * fills records and the adapter, and sets page from the response. onCreate must run before
 * onCreateView, since it creates time and the first queryMonth that initViews uses.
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
import com.telsario.edu.stu.adapter.RechargeAdapter;
import com.telsario.edu.stu.adapter.SelectableTextAdapter;
import com.telsario.edu.stu.data.FlagText;
import com.telsario.edu.stu.data.TextQuestion;
import com.telsario.edu.stu.network.api.OrderListLoader;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MonthRecordFragment extends Fragment {

    Activity activity;
    TextView totalText;
    ListView listView;
    View footerView;
    RechargeAdapter adapter;
    /**
     * Accumulated response: level 1 replaces it and later levels are merged in by
     * RecordLoadHandler; its getMode() is the page total that loadMore compares with.
     */
    TextQuestion records;
    /**
     * Last page number the server returned, set by RecordLoadHandler from the response level.
     */
    int page = 1;
    /**
     * Set by loadRecords and cleared by RecordLoadHandler; loadMore sends no request while it is
     * true.
     */
    boolean loading = false;
    private PopupWindow popup;
    private View popupView;
    private ListView yearList;
    SelectableTextAdapter yearAdapter;
    private ListView monthList;
    private SelectableTextAdapter monthAdapter;
    List years;
    List months;
    /**
     * Text of the flagged year, written by initYears and YearClickListener and parsed by
     * MonthClickListener.
     */
    String selectedYear;
    String selectedMonth;
    /**
     * Month key of the form year-MM that is sent to OrderListLoader.
     */
    String queryMonth;
    private Time time;

    private View rootView;

    /**
     * Zero-pads single-digit months: month 3 gives the year plus "-03", and month 11 gives the
     * year plus "-11".
     */
    void setQueryMonth(int year, int month) {
        if (month < 10) {
            queryMonth = year + "-0" + month;
        } else {
            queryMonth = year + "-" + month;
        }
    }

    void loadRecords(String month, int page) {
        loading = true;
        // Requests 20 rows, with the page number sent as text. Setting loading here also covers
        // the first load from initViews, so scroll loads wait until that load returns.
        new OrderListLoader().loadOrderList(month, page + "", "20", new RecordLoadHandler(this), CommonUtils.isNetworkAvailable(activity));
    }

    private void initViews() {
        // 充值总额
        totalText = (TextView) rootView.findViewById(R.id.orders_total);
        // 充值记录
        listView = (ListView) rootView.findViewById(R.id.listview);
        // foot
        listView.addFooterView(footerView);
        adapter = new RechargeAdapter(activity);
        listView.setAdapter(adapter);
        // The first load uses the current month that onCreate put in queryMonth.
        loadRecords(queryMonth, page);
        listView.setOnScrollListener(new MonthScrollListener(this));
        // 选择框
        initYears();
        // initYears, just above, also sets selectedYear; both lists are built before the popup
        // adapters receive them.
        initMonths();
        yearList = (ListView) popupView.findViewById(R.id.listView1);
        yearAdapter = new SelectableTextAdapter(activity, true);
        yearList.setAdapter(yearAdapter);
        yearAdapter.setItems(years);
        yearList.setOnItemClickListener(new YearClickListener(this));
        monthList = (ListView) popupView.findViewById(R.id.listView2);
        monthAdapter = new SelectableTextAdapter(activity, false);
        monthList.setAdapter(monthAdapter);
        monthAdapter.setItems(months);
        monthList.setOnItemClickListener(new MonthClickListener(this));
    }

    /** 滚动到最后 */
    final boolean loadMore() {
        // Returns false only when the next page would exceed records.getMode(), and returns true
        // without loading while a load is pending. If records is still null, the exception is
        // caught, a toast is shown and true is returned.
        boolean success = true;
        try {
            if (!loading) {
                if ((page + 1) > records.getMode()) {
                    success = false;
                } else {
                    loadRecords(queryMonth, page + 1);
                }
            }
        } catch (Exception e) {
            CommonUtils.showToast(activity, "数据异常，请重新加载数据...");
        }
        return success;
    }

    /**
     * The current year and the four before it, in descending order. The current year is flagged
     * and becomes selectedYear.
     */
    private void initYears() {
        years = new ArrayList();
        // With i from 5 down to 1, time.year - 5 + i yields offsets 0 down to -4; for example, i =
        // 3 gives time.year - 2.
        for (int i = 5; i > 0; i--) {
            FlagText text = new FlagText();
            if (i == 5) {
                text.setFlag(true);
                selectedYear = String.valueOf(time.year);
            } else {
                text.setFlag(false);
            }
            text.setText(String.valueOf(time.year - 5 + i));
            years.add(text);
        }
    }

    private void initMonths() {
        months = new ArrayList();
        for (int i = 0; i < 12; i++) {
            FlagText text = new FlagText();
            // Texts run from "1月" to "12月", none of them flagged; MonthClickListener strips the
            // last character to get the number.
            text.setText(String.valueOf(1 + i) + "月");
            months.add(text);
        }
    }

    final void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Makes adjustListHeight measure only once.
     */
    public boolean sized = false;

    /**
     * Sets the month list's height to the measured height of all year rows plus the dividers
     * between them. For example, five 40px rows with 1px dividers give 40 × 5 + 1 × 4 = 204px. It
     * does nothing until initViews has created yearAdapter.
     */
    public void adjustListHeight() {
        if (!sized && yearAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < yearAdapter.getCount(); i++) {
                View listItem = yearAdapter.getView(i, null, yearList);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = monthList.getLayoutParams();
            params.height = totalHeight
                    + (yearList.getDividerHeight() * (yearAdapter.getCount() - 1));
            monthList.setLayoutParams(params);
            sized = true;
        }
    }

    public void showPopup() {
        try {
            // A new PopupWindow is built on each call, and dismissPopup closes only the latest
            // one.
            popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            // A background drawable is set so outside touches and the back key can dismiss the
            // popup on older platform versions.
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.showAtLocation(popupView, Gravity.TOP, 0, 0);
        } catch (Exception e) {
            Toast.makeText(activity, "加载中……", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        time = new Time();
        time.setToNow();
        // Time.month is zero-based, hence the + 1.
        setQueryMonth(time.year, time.month + 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_month_record, null);
        popupView = inflater.inflate(R.layout.view_year_month_popup, null);
        footerView = inflater.inflate(R.layout.list_footer, null);
        initViews();
        return rootView;
    }
}
