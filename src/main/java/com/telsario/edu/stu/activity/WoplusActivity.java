/*
 * Runs the Wo+ recharge flow through a chain of callbacks, with this activity holding the shared
 * state. submitOrder() checks the choice and asks OrderApi for an order. WoOrderCallback passes
 * the order id to queryProductOrder(), which stores it and runs ProductOrderTask. onOrderResult()
 * then schedules WoCheckTask, whose queryPayResult() asks OrderDetailApi and lets WoResultCallback
 * either finish the screen or retry. A blank order, a missing product or an unpaid final check
 * each end in failPay().
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.BeanItemAdapter;
import com.telsario.edu.stu.billing.Product;
import com.telsario.edu.stu.billing.ProductOrderListener;
import com.telsario.edu.stu.billing.ProductOrderTask;
import com.telsario.edu.stu.data.ExpandableItem;
import com.telsario.edu.stu.dialog.PayStateDialog;
import com.telsario.edu.stu.network.api.OrderApi;
import com.telsario.edu.stu.network.api.OrderDetailApi;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * China Unicom Wo+ recharge: pick an amount (a key of Product.getProducts()), the app makes an
 * order, the order server gives the Wo+ order for the product, and the order is then checked with
 * the server until it is paid.
 */
public class WoplusActivity extends BaseActivity implements View.OnClickListener, ProductOrderListener {
	/**
	 * A raw list of ExpandableItem. It is replaced by the intent's list when one is given, and the
	 * item click listener sets selection on it.
	 */
	List payItems = new ArrayList();
	BeanItemAdapter payAdapter;
	View submitButton;
	PayStateDialog payDialog;
	/**
	 * Set by queryProductOrder() and read by every queryPayResult() check.
	 */
	String orderId = "";
	/**
	 * The chosen item's iconUrl, passed to ProductOrderTask together with the order id.
	 */
	String selectedAmount = "";
	/**
	 * Reset to 0 on each submit. WoResultCallback counts its re-checks in it.
	 */
	int retryCount = 0;
	/**
	 * Created while the activity is built on the main thread, so the delayed checks run there.
	 * onDestroy() clears its pending tasks.
	 */
	Handler handler = new Handler();

	public static void start(Activity activity, List payItems) {
		Intent intent = new Intent(activity, WoplusActivity.class);
		// Copied into an ArrayList so the extra is Serializable; the items themselves must also be
		// Serializable.
		intent.putExtra("payItems", (Serializable) new ArrayList(payItems));
		// Request code 0. On payment, WoResultCallback sets RESULT_OK with a "success" extra.
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_woplus);
		List items = (List) getIntent().getSerializableExtra("payItems");
		if (items != null) {
			payItems = items;
		}
		findViewById(R.id.ivBack).setOnClickListener(this);

		GridView grid = (GridView) findViewById(R.id.pay_items);
		payAdapter = new BeanItemAdapter(this);
		grid.setAdapter(payAdapter);
		payAdapter.setItems(payItems);
		grid.setOnItemClickListener(new WoItemClickListener(this));

		submitButton = findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
		payDialog = new PayStateDialog(this);
	}

	private void submitOrder() {
		ExpandableItem item = payAdapter.getSelectedItem();
		if (item == null) {
			showToast("请选择充值金额");
			return;
		}
		// The item's iconUrl is the lookup key. A key with no Product entry stops here with a
		// toast, before any order is made.
		Product product = (Product) Product.getProducts().get(item.iconUrl);
		if (product == null) {
			showToast("暂不支持此充值金额");
			return;
		}
		// Stays disabled until failPay() re-enables it, so a second order cannot start while one
		// is in progress.
		submitButton.setEnabled(false);
		selectedAmount = item.iconUrl;
		// Each new submit starts the re-check count from zero.
		retryCount = 0;
		payDialog.reset();
		payDialog.show();
		// The amount key, product id and title go to the order server, and WoOrderCallback
		// continues the flow.
		OrderApi.getInstance().addOrder(item.iconUrl, product.productId, "wosdk", product.title, "",
				new WoOrderCallback(this), CommonUtils.isNetworkAvailable(this));
	}

	/**
	 * Gets the Wo+ order for the app's order.
	 */
	void queryProductOrder(String orderId) {
		this.orderId = orderId;
		new ProductOrderTask(this).execute(orderId, selectedAmount);
	}

	/**
	 * The Wo+ order: the app's order is checked with the server after 5 s.
	 */
	@Override
	public void onOrderResult(String woOrderId, Product product) {
		// A blank Wo+ order id or a null product ends the attempt.
		if (StringUtils.isBlank(woOrderId) || product == null) {
			failPay("沃支付订单生成失败，稍后请重试或选用其它充值方式！");
			return;
		}
		payDialog.setChecking(true);
		// Schedules the first check. WoResultCallback schedules any later checks, each 5 s apart.
		handler.postDelayed(new WoCheckTask(this), 5000);
	}

	void queryPayResult() {
		OrderDetailApi.getInstance().queryOrderDetail(orderId, new WoResultCallback(this),
				CommonUtils.isNetworkAvailable(this));
	}

	void failPay(String text) {
		submitButton.setEnabled(true);
		// Dismissed only while showing, since failPay() can run after the dialog has already been
		// closed.
		if (payDialog.isShowing()) {
			payDialog.dismiss();
		}
		showToast(text);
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

	@Override
	protected void onDestroy() {
		// Drops pending checks, so no WoCheckTask runs against a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		if (payDialog.isShowing()) {
			payDialog.dismiss();
		}
		super.onDestroy();
	}
}
