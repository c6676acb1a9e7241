/*
 * Runs the Alipay top-up screen. On create, PayRequest loads the Alipay amounts into the grid
 * through ZfbChannelCallback. The user picks one with ZfbItemClickListener and submits, OrderApi
 * makes the order, and ZfbOrderCallback hands it to openPayPage, which sends the browser to the
 * order's pay address. When the user comes back, onRestart looks up the pending order once through
 * OrderDetailApi, and ZfbResultCallback handles the answer. pendingOrderId is the state carried
 * from leaving for the browser to returning.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.BeanItemAdapter;
import com.telsario.edu.stu.data.ExpandableItem;
import com.telsario.edu.stu.network.api.OrderApi;
import com.telsario.edu.stu.network.api.OrderDetailApi;
import com.telsario.edu.stu.network.api.PayRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付宝: pick an amount, the app makes an order, the order's Alipay page (the order server's
 * callback address) opens in the browser; back on this screen the order is checked once.
 */
public class ZFBPayActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * ZfbChannelCallback clears and refills this list, and the click listener sets each item's
	 * selected flag here before handing the list back to the adapter.
	 */
	List payItems = new ArrayList();
	BeanItemAdapter payAdapter;
	View payButton;
	/** The order paid in the browser, checked when the user comes back. */
	String pendingOrderId = "";

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, ZFBPayActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zfbpay);
		findViewById(R.id.ivBack).setOnClickListener(this);

		GridView grid = (GridView) findViewById(R.id.pay_items);
		payAdapter = new BeanItemAdapter(this);
		grid.setAdapter(payAdapter);
		grid.setOnItemClickListener(new ZfbItemClickListener(this));

		payButton = findViewById(R.id.submit_btn);
		payButton.setOnClickListener(this);

		CommonUtils.showLoading(this);
		new PayRequest().requestPayInfo("alipay", new ZfbChannelCallback(this), CommonUtils.isNetworkAvailable(this));
	}

	private void submitOrder() {
		ExpandableItem item = payAdapter.getSelectedItem();
		if (item == null) {
			showToast("请选择充值金额");
			return;
		}
		// The button stays disabled until the order reply arrives, so taps in between start no
		// second order. openPayPage and the failure path of ZfbOrderCallback both turn it back on.
		payButton.setEnabled(false);
		CommonUtils.showLoading(this);
		OrderApi.getInstance().addOrder(item.iconUrl, "", "alipay", item.title, "", new ZfbOrderCallback(this),
				CommonUtils.isNetworkAvailable(this));
	}

	/**
	 * Opens the order's pay page; the order is checked on return.
	 */
	void openPayPage(String orderId, String payUrl) {
		payButton.setEnabled(true);
		if (StringUtils.isBlank(orderId) || StringUtils.isBlank(payUrl)) {
			showToast("生成订单失败！");
			return;
		}
		pendingOrderId = orderId;
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (!StringUtils.isBlank(pendingOrderId)) {
			String orderId = pendingOrderId;
			// The id is cleared before the query, so a later restart, for example after returning
			// from another screen, does not check the same order again.
			pendingOrderId = "";
			CommonUtils.showLoading(this);
			OrderDetailApi.getInstance().queryOrderDetail(orderId, new ZfbResultCallback(this),
					CommonUtils.isNetworkAvailable(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			onBack();
			break;
		case R.id.submit_btn:
			submitOrder();
			break;
		}
	}
}
