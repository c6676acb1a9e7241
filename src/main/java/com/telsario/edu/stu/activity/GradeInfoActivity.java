/*
 * Grade picker screen: binds an option list to noticeList, shows a loading indicator and requests
 * the grade list through GradeListLoader with GradeInfoListCallback; taps on a row go to
 * GradeInfoItemClickListener, and the back button leaves through onBack().
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.OptionListAdapter;
import com.telsario.edu.stu.network.api.GradeListLoader;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择年级：选中的年级（Notice，title为id，body为名称）作为"grade"返回
 */
public class GradeInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Handed to the adapter before the load, so the list starts out empty.
	 */
	List noticeList = new ArrayList();
	OptionListAdapter adapter;

	/**
	 * 选择年级，结果回到请求码101
	 */
	public static void startForResult(Activity activity) {
		Intent intent = new Intent(activity, GradeInfoActivity.class);
		activity.startActivityForResult(intent, 101);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade_info_list);
		((TextView) findViewById(R.id.tv_title)).setText("选择年级");
		findViewById(R.id.btn_back).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.lvGradeList);
		adapter = new OptionListAdapter(this);
		adapter.setItems(noticeList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GradeInfoItemClickListener(this));
		// The loading indicator is shown before the request and is not dismissed in this class.
		CommonUtils.showLoading(mActivity);
		new GradeListLoader().loadGradeList("", new GradeInfoListCallback(this),
				CommonUtils.isNetworkAvailable(mContext));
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
