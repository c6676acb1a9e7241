/*
 * Shows a paged list of districts for the parent id given by the caller, using the same layout,
 * adapter and loader as the city screen, with 20 items per page. Results go to
 * DistrictDataCallback, item clicks go to DistrictItemClickListener, and scrolling reaches
 * loadMore through DistrictScrollListener. A result that comes back under request code 104 is
 * forwarded to the caller.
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

public class DistrictActivity extends BaseActivity implements View.OnClickListener {
	ListView listView = null;
	CityListAdapter adapter = null;
	View footerView;
	int page = 1;
	boolean loading = false;
	private String preId;
	com.telsario.edu.stu.data.ExamSection section;

	private void initView() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("请选择地区");

		((ImageView) findViewById(R.id.btn_back))
				.setOnClickListener(DistrictActivity.this);
		listView = (ListView) findViewById(R.id.lv_answer_list);

		footerView = getLayoutInflater().inflate(
				R.layout.footer_loading, null);

		listView.addFooterView(footerView);

		adapter = new CityListAdapter(DistrictActivity.this, false);
		loadDistricts(preId, "", page);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new DistrictItemClickListener(this));
		listView.setOnScrollListener(new DistrictScrollListener(this));
	}

	public static void start(Activity context,String preid) {
		Intent intent = new Intent(context, DistrictActivity.class);
		intent.putExtra("preid", preid);
		// 103 is the request code CityActivity.onActivityResult watches, so the district result is
		// relayed back up to it.
		context.startActivityForResult(intent, 103);
	}

	private void loadDistricts(String prevId, final String keyword,
			final int page) {
		// loadMore refuses to start another page while this flag is set.
		loading = true;
		CityListLoader citysDatabase = new CityListLoader();
		citysDatabase.loadCityList(prevId, keyword, page + "", "20",
				new DistrictDataCallback(this),
				CommonUtils.isNetworkAvailable(mActivity));
	}

	/**
	 * Requests page + 1 if it does not exceed section.getMode(), used as the page count: with page
	 * 1 of 3 it loads page 2. It returns false only past the limit. A load in flight returns true
	 * without a request. An exception shows a toast, then returns true.
	 */
	final boolean loadMore() {
		try {
			if (!loading) {
				if (page + 1 <= section.getMode()) {
					loadDistricts(preId, "", page + 1);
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
		// Shares activity_city with the city screen; only the title text set in initView differs.
		setContentView(R.layout.activity_city);

		// preId must be read before initView, which sends the first request with it.
		preId = this.getIntent().getStringExtra("preid");
		initView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 104:
			if(resultCode==RESULT_OK){
				// Passes the returned data through unchanged and closes, so the result moves up
				// one more level.
				setResult(RESULT_OK,data);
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
