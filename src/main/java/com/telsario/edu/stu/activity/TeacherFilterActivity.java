/*
 * Shows a paged list of teachers filtered by city, subject and an id taken from the launching
 * intent. onCreate reads the CITY and _ID extras and calls refresh, which resets to page 1 and
 * sends a TeacherListRequest through loadTeachers. The loading flag keeps a second request from
 * going out while one is pending. Reaching the end of the list calls loadNextPage, which asks for
 * the following page only while pageInfo reports more pages. The header filter text toggles a
 * filter panel, and collapsing it queries again from page 1 with the current filterValue.
 */
package com.telsario.edu.stu.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsario.edu.stu.adapter.TeacherListAdapter;
import com.telsario.edu.stu.data.TeacherPage;
import com.telsario.edu.stu.net.api.TeacherListRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;
import com.telsario.edu.stu.widget.xlist.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import com.telsario.edu.stu.R;

/**
 * 筛选
 * 
 */
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class TeacherFilterActivity extends BaseActivity implements
		OnClickListener {

	private LinearLayout filterPanel;
	XListView listView;
	private String city;
	private String subject = "";
	private String teacherId = "";
	String filterValue = "";
	/**
	 * Page numbers start at 1; refresh always returns here.
	 */
	int pageIndex = 1;

	TeacherPage pageInfo;

	private TextView filterButton;
	boolean loading = false;

	TeacherListAdapter teacherAdapter;

	/**
	 * Only the _ID and SUBJECT extras are written; SUBJECT becomes the header title, followed by
	 * the teacher label.
	 */
	public static void launch(Context context, String title, String subection,
			String dataId) {
		Intent intent = new Intent(context, TeacherFilterActivity.class);
		intent.putExtra("_ID", dataId);
		intent.putExtra("SUBJECT", subection);
		context.startActivity(intent);

	}

	private void loadTeachers(String cityName, String subject,
			String percentFiled, String filter, int pageIndex) {
		// While loading is true the call does nothing, so overlapping requests are not sent; the
		// flag is set before the request is issued.
		if (!loading) {
			loading = true;
			String city = cityName;
			// The city name is URL-encoded as UTF-8, so "New York" becomes "New+York"; a null city
			// or an encoding failure leaves the raw value.
			if (cityName != null) {
				try {
					city = URLEncoder.encode(cityName, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					System.out.println("URLEncoderException--->" + e);
				} 
					
			}

			TeacherListRequest req = new TeacherListRequest();
			// teacherId goes in the third argument, and each page holds 10 rows.
			req.load(city, subject, percentFiled, filter, pageIndex + "", "10",
					new TeacherPageCallback(this), CommonUtils.isNetworkAvailable(mActivity));
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.header_title)).setText(getIntent()
				.getStringExtra("SUBJECT") + "老师");
		filterButton = (TextView) findViewById(R.id.header_menu_text);
		filterButton.setText("筛选");
		filterButton.setOnClickListener(this);
		filterButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
				R.drawable.filter_icon, 0);

		findViewById(R.id.back_button).setOnClickListener(this);
		filterPanel = (LinearLayout) findViewById(R.id.filter_panel);
		filterPanel.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.list_view);
		teacherAdapter = new TeacherListAdapter(mActivity, listView);
		listView.setAdapter(teacherAdapter);
		listView.setOnItemClickListener(new TeacherItemClickListener(this));
		// Pull-to-load starts switched off.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new TeacherListListener(this));

		RadioGroup filterGroup = (RadioGroup) findViewById(R.id.filter_radio_group);
		filterGroup.setOnCheckedChangeListener(new FilterCheckListener(this));

	}

	final boolean loadNextPage() {
		boolean hasMore;
		try {
			// A request already in flight counts as more to come, so the footer is not stopped.
			if (loading) {
				return true;
			}
			int index = pageIndex + 1;
			// Example: on page 1 with a page count of 3, page 2 is requested; with a page count of
			// 1 the method returns false and stops the footer. If pageInfo is still null, the
			// exception lands in the catch, which shows a toast and returns true.
			if (index <= pageInfo.getPageCount()) {
				loadTeachers(city, subject, teacherId, filterValue, pageIndex+1);
				hasMore = true;
			} else {
				hasMore = false;
			}
		} catch (Exception e) {
			CommonUtils.showToast(mActivity, "数据异常，请重新加载数据...");
			hasMore = true;
		}
		if (!hasMore) {
			listView.stopLoadMore();
		}
		return hasMore;
	}

	public void refresh() {
		pageIndex = 1;
		loadTeachers(city, subject, teacherId, filterValue, pageIndex);
		// Each refresh also plays a sound.
		SoundPlayer.getInstance().playSound(mActivity, R.raw.sinaweibo);
	}

	public void showTeachers(List teachers) {

		teacherAdapter.setItems(teachers);
		teacherAdapter.notifyDataSetChanged();

	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			if (filterPanel.getVisibility() == View.VISIBLE) {
				filterPanel.setVisibility(View.GONE);
				filterButton.setText(getString(R.string.filter));
				filterButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
						0, R.drawable.filter_icon, 0);
			} else
				finish();
			break;
		case R.id.header_menu_text:
		case R.id.filter_panel:
			// Collapsing the panel restores the filter label and icon and reloads from page 1 so
			// the chosen filter takes effect; expanding only swaps the label and icon. Tapping the
			// panel itself also toggles it.
			if (filterPanel.getVisibility() == TextView.VISIBLE) {
				filterPanel.setVisibility(View.GONE);
				filterButton.setText(getString(R.string.filter));
				filterButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
						0, R.drawable.filter_icon, 0);
				refresh();
			} else {
				filterPanel.setVisibility(View.VISIBLE);
				filterButton.setText(getString(R.string.filter_collapse));
				filterButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
						0, R.drawable.filter_expand_icon, 0);

			}

			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.teacher_list_filter);
		initViews();

		// The extras are read after initViews but before refresh, which needs city and teacherId
		// for the first request.
		city = getIntent().getStringExtra("CITY");
		teacherId = getIntent().getStringExtra("_ID");

		CommonUtils.showLoading(mActivity);
		refresh();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean wasConsumed = false;
		// With the panel open, back only hides it and the activity stays; in every other case the
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& filterPanel.getVisibility() == TextView.VISIBLE) {
			filterPanel.setVisibility(View.GONE);
			filterButton.setText(getString(R.string.filter));
		} else {
			wasConsumed = super.onKeyDown(keyCode, event);
		}
		return wasConsumed;
	}

}
