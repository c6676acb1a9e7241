/*
 * Shows a paged list of cities under a parent id passed in by the caller, loading pages of 20
 * through CityListLoader and handing each result to CityPageCallback. The loading flag keeps
 * scroll-driven calls to loadMore from overlapping a request that is still running. A result that
 * arrives under request code 103, the code DistrictActivity.start uses, is passed straight back to
 * the caller before this screen closes.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.CityListAdapter;
import com.telsario.edu.stu.network.api.CityListLoader;
import com.telsario.edu.stu.util.CommonUtils;

public class CityActivity extends BaseActivity implements View.OnClickListener {
	ListView listView = null;
	CityListAdapter adapter = null;
	View footerView;
	int page = 1;
	boolean loading = false;
	private String preId;
	com.telsario.edu.stu.data.ExamSection section;

	private void initView() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("请选择城市");

		((ImageView) findViewById(R.id.btn_back))
				.setOnClickListener(CityActivity.this);
		listView = (ListView) findViewById(R.id.lv_answer_list);

		footerView = getLayoutInflater().inflate(
				R.layout.footer_loading, null);

		listView.addFooterView(footerView);

		adapter = new CityListAdapter(CityActivity.this, false);
		// adapter is assigned just before this call, so it is already set whenever
		// CityPageCallback receives the first page.
		loadCities(preId, "", page);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CityItemClickListener2(this));
		listView.setOnScrollListener(new CityScrollListener2(this));
	}

	/**
	 * The caller receives the chosen result in its onActivityResult under request code 102.
	 */
	public static void start(Activity context,String preid) {
		Intent intent = new Intent(context, CityActivity.class);
		intent.putExtra("preid", preid);
		context.startActivityForResult(intent, 102);
	}

	private void loadCities(String prevId, final String keyword,
			final int page) {
		// Set before the request goes out, and loadMore issues nothing while it is true.
		loading = true;
		CityListLoader citysDatabase = new CityListLoader();
		citysDatabase.loadCityList(prevId, keyword, page + "", "20",
				new CityPageCallback(this),
				CommonUtils.isNetworkAvailable(mActivity));
	}

	/**
	 * Returns false only when the next page would exceed section.getMode(), used here as the page
	 * limit. With page 3 and a limit of 3 it returns false, and with a limit of 5 it requests page
	 * 4. While a load is in flight it returns true without a request. If reading the limit throws,
	 * it shows a toast and also returns true.
	 */
	final boolean loadMore() {
		try {
			if (!loading) {
				if (page + 1 <= section.getMode()) {
					loadCities(preId, "", page + 1);
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			CommonUtils.showToast(mActivity, "数据异常，请重新加载数据...");
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);

		// Read before initView, which sends the first request with preId.
		preId = this.getIntent().getStringExtra("preid");
		initView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 103:
			if (resultCode == RESULT_OK) {
				// Forwards the returned data unchanged and closes, so the pick reaches the
				// activity that started this one.
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}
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
