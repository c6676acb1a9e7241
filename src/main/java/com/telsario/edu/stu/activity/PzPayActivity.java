package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.BeanListAdapter;
import com.telsario.edu.stu.network.api.OrderApi;
import com.telsario.edu.stu.network.api.PayRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;
import com.telsario.pay.PzPay;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge through the in-house pay SDK (com.telsario.pay): pick an amount, the app makes an
 * order, and PzPay pays it after the user confirms.
 */
public class PzPayActivity extends BaseActivity {
	/** The app's id at the order server, as the other billing requests send it. */
	private static final String PAY_APP_ID = "2";

	Activity currentActivity;
	/**
	 * The channel list handed to the grid by refresh().
	 */
	List channelList = new ArrayList();
	BeanListAdapter channelAdapter;
	/**
	 * Blank until an amount is picked; submitOrder refuses a blank amount.
	 */
	String selectedAmount = "";
	String selectedTitle = "";
	/**
	 * Sent as the order's pay type; "0" unless the type group changes it.
	 */
	String payType = "0";
	View payButton;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, PzPayActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pzpay);
		currentActivity = this;
		// The SDK is set up on every create, before any PzPay.pay call.
		PzPay.init(this, PAY_APP_ID, BaseApplication.pno, BaseApplication.version);

		findViewById(R.id.ivBack).setOnClickListener(new CloseClickListener(this));

		GridView grid = (GridView) findViewById(R.id.pay_items);
		channelAdapter = new BeanListAdapter(this);
		grid.setAdapter(channelAdapter);
		grid.setOnItemClickListener(new PayItemClickListener2(this));

		RadioGroup typeGroup = (RadioGroup) findViewById(R.id.pay_type_group);
		typeGroup.setOnCheckedChangeListener(new PayTypeCheckListener2(this));

		payButton = findViewById(R.id.submit_btn);
		payButton.setOnClickListener(new PayButtonClickListener(this));

		CommonUtils.showLoading(this);
		new PayRequest().requestPayInfo("pzpay", new PayChannelCallback(this), CommonUtils.isNetworkAvailable(this));
	}

	void refresh() {
		channelAdapter.setItems(channelList);
	}

	/**
	 * Makes the order for the chosen amount; PayOrderCallback2 starts the payment.
	 */
	void submitOrder() {
		if (StringUtils.isBlank(selectedAmount)) {
			showToast("请选择充值金额");
			// The pay button is turned back on so the user can press it again after picking an
			// amount.
			payButton.setClickable(true);
			payButton.setEnabled(true);
			return;
		}
		CommonUtils.showLoading(this);
		// The order carries the chosen amount, title and pay type; the blank arguments are sent as
		// empty strings.
		OrderApi.getInstance().addOrder(selectedAmount, "", payType, selectedTitle, "", new PayOrderCallback2(this),
				CommonUtils.isNetworkAvailable(this));
	}

	/**
	 * Pays the order: payInfo from the order server, fee in yuan; PayResultListener gets the end.
	 */
	void startPay(String payInfo, int fee) {
		// The loading shown by submitOrder is closed before the SDK takes over the screen.
		CommonUtils.dismissLoading();
		PzPay.pay(this, payInfo, fee, selectedTitle, new PayResultListener(this));
	}
}
