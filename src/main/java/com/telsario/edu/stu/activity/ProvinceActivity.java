/*
 * First level of the school picker. It lists provinces page by page, 20 per page, from
 * CityListLoader, with ProvinceListCallback receiving each page. Taps go to
 * ProvinceItemClickListener and scrolling to ProvinceScrollListener, which can call loadMore. The
 * school chosen further down comes back under request 102 and is passed to this screen's caller
 * with RESULT_OK.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.CityListAdapter;
import com.telsario.edu.stu.data.ExamSection;
import com.telsario.edu.stu.network.api.CityListLoader;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * 选择学校的第一步：省份。之后依次是城市、地区、学校，选中的学校一路返回到请求码105
 */
public class ProvinceActivity extends BaseActivity implements View.OnClickListener {
	ListView listView;
	CityListAdapter adapter;
	View footerView;
	ExamSection provincePage;
	boolean loading = false;
	/**
	 * The last page known to be loaded; loadMore asks for the page after it.
	 */
	int pageIndex = 1;

	/**
	 * 选择学校，结果回到请求码105
	 */
	public static void startForResult(Activity activity) {
		Intent intent = new Intent(activity, ProvinceActivity.class);
		// Callers get the chosen school back under request code 105.
		activity.startActivityForResult(intent, 105);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		((TextView) findViewById(R.id.tv_title)).setText("请选择省份");
		findViewById(R.id.btn_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_answer_list);
		footerView = getLayoutInflater().inflate(R.layout.footer_loading, null);
		listView.addFooterView(footerView);
		adapter = new CityListAdapter(this, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProvinceItemClickListener(this));
		listView.setOnScrollListener(new ProvinceScrollListener(this));
		loadProvinces(pageIndex);
	}

	private void loadProvinces(int page) {
		// Set before the request so that loadMore does not start a second one while this one runs.
		loading = true;
		// The top level of the place list ("" parent) is the provinces.
		new CityListLoader().loadCityList("", "", page + "", "20", new ProvinceListCallback(this),
				CommonUtils.isNetworkAvailable(mActivity));
	}

	/**
	 * Does nothing while loading. Returns false past the page count held by provincePage; a null
	 * provincePage is caught and reported with a toast.
	 */
	final boolean loadMore() {
		try {
			if (!loading) {
				// getMode is used as the page count. Example: pageIndex 2 and getMode 3 loads page
				// 3; pageIndex 3 returns false. A null provincePage throws here, and the catch
				// shows a toast and returns true.
				if (pageIndex + 1 <= provincePage.getMode()) {
					loadProvinces(pageIndex + 1);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 102 is CityActivity's code; its result (the school) goes on to this screen's caller.
		case 102:
			if (resultCode == RESULT_OK) {
				// The result data is handed on unchanged and this screen closes, unwinding the
				// picker one level.
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}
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
