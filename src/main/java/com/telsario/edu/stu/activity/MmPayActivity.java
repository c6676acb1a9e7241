package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.BeanItemAdapter;
import com.telsario.edu.stu.billing.OrderListener;
import com.telsario.edu.stu.dialog.PayStateDialog;
import com.telsario.edu.stu.network.api.OrderApi;
import com.telsario.edu.stu.network.api.OrderDetailApi;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.Purchase;

/**
 * China Mobile MM phone-bill recharge: pick an amount, the app makes an order, the order server
 * gives the MM order for it, the MM SDK bills the pay code, and on the SDK's success the order is
 * checked with the server until it is paid.
 */
public class MmPayActivity extends BaseActivity implements OrderListener {
	/** The MM app id and key. */
	private static final String APP_ID = "";
	private static final String APP_KEY = "";

	/**
	 * Replaced by the list passed in the intent when there is one.
	 */
	List payItems = new ArrayList();
	BeanItemAdapter payAdapter;
	String selectedProductCode = "";
	String selectedTitle = "";
	String orderId = "";
	int retryCount = 0;
	View submitButton;
	PayStateDialog payDialog;
	ProgressDialog initDialog;

	private PaySdkCallback sdkCallback;
	private PayResultReceiver resultReceiver;
	private Handler messageHandler;

	/**
	 * payItems: the amounts of the MM channel (ExpandableItem).
	 */
	public static void start(Activity activity, List payItems) {
		Intent intent = new Intent(activity, MmPayActivity.class);
		// Copied into an ArrayList so the extra is Serializable whatever List was passed. The
		// items themselves must be serializable too.
		intent.putExtra("payItems", (Serializable) new ArrayList(payItems));
		// Request code 0: the caller gets this screen's result in onActivityResult.
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mmpay);
		List items = (List) getIntent().getSerializableExtra("payItems");
		// Without the extra, the grid shows an empty list.
		if (items != null) {
			payItems = items;
		}

		findViewById(R.id.ivBack).setOnClickListener(new PayCloseListener(this));

		GridView grid = (GridView) findViewById(R.id.pay_items);
		payAdapter = new BeanItemAdapter(this);
		grid.setAdapter(payAdapter);
		payAdapter.setItems(payItems);
		grid.setOnItemClickListener(new PayItemClickListener(this));

		RadioGroup typeGroup = (RadioGroup) findViewById(R.id.pay_type_group);
		typeGroup.setOnCheckedChangeListener(new PayTypeCheckListener(this));

		submitButton = findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(new PaySubmitListener(this));

		payDialog = new PayStateDialog(this);
		messageHandler = new PayMessageHandler(this);
		resultReceiver = new PayResultReceiver(this);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(resultReceiver, new IntentFilter("HZPZ_SEND_WOPLUS_ACTION"));

		// Shown while the MM SDK initialises. onDestroy dismisses it if it is still showing.
		initDialog = new ProgressDialog(this);
		initDialog.setMessage("正在初始化支付组件...");
		initDialog.show();
		sdkCallback = new PaySdkCallback(this);
		// App info is set before init. init and later orders both report to the same sdkCallback.
		Purchase.getInstance().setAppInfo(APP_ID, APP_KEY);
		Purchase.getInstance().init(this, sdkCallback);
	}

	/**
	 * Makes the order for the chosen amount; PayOrderCallback goes on from there.
	 */
	void submitPay() {
		// With no amount chosen, the button is enabled again so the user can pick one and retry.
		if (StringUtils.isBlank(selectedProductCode)) {
			showToast("请选择充值金额");
			submitButton.setEnabled(true);
			return;
		}
		// Each new order starts with a retry count of 0 and a reset state dialog.
		retryCount = 0;
		payDialog.reset();
		payDialog.show();
		// Channel "cmccmm". The empty arguments are sent as given.
		OrderApi.getInstance().addOrder(selectedProductCode, "", "cmccmm", selectedTitle, "",
				new PayOrderCallback(this), CommonUtils.isNetworkAvailable(this));
	}

	/**
	 * The MM order for the app's order (OrderQueryTask): the pay code goes to the SDK through
	 * the message handler.
	 */
	@Override
	public void onOrderResult(String mmOrderId, String payCode) {
		// A missing MM order id or pay code is treated as a failure with the default message.
		if (StringUtils.isBlank(mmOrderId) || StringUtils.isBlank(payCode)) {
			handlePayError(null, null);
			return;
		}
		// The SDK order is not called from this callback. It is posted through the handler as
		// message 100, with the pay code as obj.
		messageHandler.sendMessage(messageHandler.obtainMessage(100, payCode));
	}

	/**
	 * Bills the pay code with the MM SDK; PaySdkCallback gets the answer.
	 */
	void handlePayMessage(String payCode) {
		Purchase.getInstance().order(this, payCode, sdkCallback);
	}

	/**
	 * The order could not be made or billed: the user may try again.
	 */
	void handlePayError(String code, String message) {
		// code is not read. A blank message gets the default text.
		submitButton.setEnabled(true);
		if (payDialog.isShowing()) {
			payDialog.dismiss();
		}
		showToast(StringUtils.isBlank(message) ? "移动话费支付失败，稍后请重试或选用其它充值方式！" : message);
	}

	void refreshPayView() {
		payAdapter.setItems(payItems);
	}

	/**
	 * Asks the server whether the order is paid; RechargeResultCallback retries or ends.
	 */
	void queryPayResult(String orderId) {
		// Each query gets its own callback, which carries the order id it asked about.
		OrderDetailApi.getInstance().queryOrderDetail(orderId, new RechargeResultCallback(this, orderId),
				CommonUtils.isNetworkAvailable(this));
	}

	@Override
	protected void onDestroy() {
		// The receiver from onCreate is removed. Dialogs still showing are dismissed so their
		// windows do not outlive the activity.
		unregisterReceiver(resultReceiver);
		if (payDialog.isShowing()) {
			payDialog.dismiss();
		}
		if (initDialog.isShowing()) {
			initDialog.dismiss();
		}
		super.onDestroy();
	}
}
