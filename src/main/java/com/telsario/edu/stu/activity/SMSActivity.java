package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.RechargeItemAdapter;
import com.telsario.edu.stu.dialog.PayStateDialog;
import com.telsario.edu.stu.network.api.OrderApi;
import com.telsario.edu.stu.network.api.OrderDetailApi;
import com.telsario.edu.stu.network.api.SmsOrderRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SMS recharge: the offers for the SIM's operator; the chosen one makes an order, then an SMS of
 * the offer's command and the order code goes to the offer's port; once the SMS is sent the order
 * is checked with the server until it is paid.
 */
public class SMSActivity extends BaseActivity {
	String operatorType = "";
	String payType = "0";
	String amount = "";
	String title = "";
	String productName = "";
	String description = "";
	String orderCode = "";
	/**
	 * Number of order status checks. It is reset to 0 for each new order.
	 */
	int retryCount = 0;

	List rechargeItems = new ArrayList();
	RechargeItemAdapter adapter;
	View payButton;
	PayStateDialog progressDialog;

	private SmsSendStatusReceiver sendReceiver;
	private Handler messageHandler;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, SMSActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_layout);
		// The operator code comes from the SIM's subscriber id and decides which offers load.
		operatorType = CommonUtils.getCarrierCode(CommonUtils.getSubscriberId2(this));

		findViewById(R.id.ivBack).setOnClickListener(new SmsCloseClickListener(this));

		GridView grid = (GridView) findViewById(R.id.gvfeevalue);
		adapter = new RechargeItemAdapter(this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new SmsItemClickListener(this));

		RadioGroup typeGroup = (RadioGroup) findViewById(R.id.pay_type_group);
		typeGroup.setOnCheckedChangeListener(new SmsTypeCheckListener(this));

		payButton = findViewById(R.id.submit_btn);
		payButton.setOnClickListener(new SmsSubmitClickListener(this));

		progressDialog = new PayStateDialog(this);
		messageHandler = new SmsMessageHandler(this);
		sendReceiver = new SmsSendStatusReceiver(this);
		// This action must equal the one the sent PendingIntent broadcasts, or the send status
		// never arrives.
		registerReceiver(sendReceiver, new IntentFilter("HZPZ_SEND_SMS_ACTION"));

		CommonUtils.showLoading(this);
		new SmsOrderRequest().loadSmsOrders(operatorType, new OperatorQueryCallback(this),
				CommonUtils.isNetworkAvailable(this));
	}

	void refresh() {
		adapter.setItems(rechargeItems);
	}

	/**
	 * Makes the order for the chosen offer; OrderCreateCallback sends the SMS.
	 */
	void submitOrder() {
		// payButton is enabled again so that it stays usable after this early return.
		if (StringUtils.isBlank(amount)) {
			showToast("请选择充值金额");
			payButton.setEnabled(true);
			return;
		}
		// A new order starts the retry count and the dialog over.
		retryCount = 0;
		progressDialog.reset();
		progressDialog.show();
		OrderApi.getInstance().addOrder(amount, "", payType, description, "", new OrderCreateCallback(this),
				CommonUtils.isNetworkAvailable(this));
	}

	/**
	 * Sends the pay SMS; its send status comes to SmsSendStatusReceiver.
	 */
	void sendSms(String port, String body) {
		try {
			// FLAG_IMMUTABLE: the system only fires this intent and never fills it in.
			PendingIntent sent = PendingIntent.getBroadcast(this, 0, new Intent("HZPZ_SEND_SMS_ACTION"),
					PendingIntent.FLAG_IMMUTABLE);
			SmsManager.getDefault().sendTextMessage(port, null, body, sent, null);
		} catch (Exception e) {
			e.printStackTrace();
			// A send that throws is reported through the handler instead of ending the screen.
			messageHandler.sendMessage(messageHandler.obtainMessage(100, "短信发送失败，稍后请重试或选用其它充值方式！"));
		}
	}

	/**
	 * A message about the SMS payment that ends it: closes the dialog and shows the text.
	 */
	void handleSmsMessage(String text) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Every ending gives the pay button back.
		payButton.setEnabled(true);
		showToast(text);
	}

	/**
	 * Asks the server whether the order is paid; RechargeVerifyCallback retries or ends.
	 */
	void queryOrder(String orderId) {
		OrderDetailApi.getInstance().queryOrderDetail(orderId, new RechargeVerifyCallback(this, orderId),
				CommonUtils.isNetworkAvailable(this));
	}

	@Override
	protected void onDestroy() {
		// Registered in onCreate, so it is unregistered here to avoid a leaked receiver.
		unregisterReceiver(sendReceiver);
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
