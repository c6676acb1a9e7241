/*
 * Runs a phone-bill recharge through the "rdo" channel. onCreate builds the product grid, which at
 * once requests the channel's products through PayRequest, then inflates the verification popup
 * whose phone field, code field and three buttons all report to onClick. Requesting a code starts
 * a countdown on the shared handler and sends a VerifyCodeRequest. Confirming the code shows a
 * loading indicator and sends a PayStatusRequest query through requestData. startPay submits the
 * order held in amount and orderNo to PayApi, while countdown, handler and codeButton are shared
 * by the countdown, the code request and resetForm.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.BeanItemAdapter;
import com.telsario.edu.stu.data.PayParams;
import com.telsario.edu.stu.net.api.PayApi;
import com.telsario.edu.stu.net.api.PayStatusCallback;
import com.telsario.edu.stu.net.api.PayStatusRequest;
import com.telsario.edu.stu.net.api.VerifyCodeRequest;
import com.telsario.edu.stu.network.api.PayRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐户充值
 */
public class RdoPayActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 启动
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, RdoPayActivity.class);
		context.startActivity(intent);
	}

	protected EditText phoneInput;
	protected EditText codeInput;
	protected TextView codeButton;
	protected Button verifyButton;
	protected Button cancelButton;
	protected PopupWindow popupWindow;
	protected View popupView;
	protected PayParams payParams;

	String amount;

	/**
	 * Seconds left before another code may be requested; 60 is both the starting value and the
	 * value restored by tickCountdown and resetForm.
	 */
	int countdown = 60;

	protected String token = "";
	private GridView payGrid = null;
	private RadioGroup payTypeGroup = null;

	BeanItemAdapter gridAdapter = null;
	TextView rechargeButton = null;

	List items = new ArrayList();
	String orderNo = "";

	private void initView() {
		((TextView) findViewById(R.id.header_title)).setText("移动阅读话费支付");
		findViewById(R.id.header_button).setOnClickListener(this);

		payGrid = (GridView) findViewById(R.id.pay_items);
		gridAdapter = new BeanItemAdapter(this);
		payGrid.setAdapter(gridAdapter);
		// A fully transparent selector hides the grid's default touch highlight.
		payGrid.setSelector(new ColorDrawable(0x00000000));

		payTypeGroup = (RadioGroup) findViewById(R.id.pay_type_group);
		// The payment-type choice is not offered on this screen, so the group is hidden.
		payTypeGroup.setVisibility(View.GONE);

		rechargeButton = (TextView) findViewById(R.id.recharge_button);
		rechargeButton.setOnClickListener(new RechargeClickListener(this));

		payGrid.setOnItemClickListener(new RdoPayItemClickListener(this));
		loadProducts();
	}

	private void initPopup() {
		popupView = getLayoutInflater().inflate(R.layout.recharge_popup, null);
		phoneInput = (EditText) popupView.findViewById(R.id.username);
		codeInput = (EditText) popupView.findViewById(R.id.password);

		codeButton = (TextView) popupView.findViewById(R.id.verify_code);

		verifyButton = (Button) popupView.findViewById(R.id.login_button);
		cancelButton = (Button) popupView.findViewById(R.id.cancel_button);

		codeButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void loadProducts() {
		CommonUtils.showLoading(this);
		PayRequest req = new PayRequest();
		req.requestPayInfo("rdo", new ChannelCallback(this), CommonUtils.isNetworkAvailable(this));
	}

	/**
	 * 开始支付
	 */
	final void startPay() {
		// amount and orderNo are read from fields, so both must be set before this is called.
		String cmd = "81120";
		String channel = "rdo";
		String body = "移动阅读话费支付"+ amount +"分";
		String orderId = orderNo;
		CommonUtils.showLoading(this);
		submitPay(amount, cmd, channel, body, orderId);
	}

	protected Handler handler = new Handler();

	Runnable countdownTask = new CountdownTask(this);

	/**
	 * 更新倒计时
	 */
	final void tickCountdown() {
		boolean updateCountdown;
		// Each tick lowers the count by one and shows it, so from 60 the button shows 59, 58 and
		// so on down to 0; the tick after 0 falls to the else branch.
		if (countdown > 0) {
			updateCountdown = true;
			countdown--;
			codeButton.setText(String.valueOf(countdown));
			codeButton.setEnabled(false);
			codeButton.setSelected(true);
		} else {
			updateCountdown = false;
		}

		// Reset path: the pending task is removed and the button gets its request label back,
		// ready for a new cycle starting at 60.
		if (!updateCountdown) {
			handler.removeCallbacks(countdownTask);
			countdown = 60;
			codeButton.setText("获取验证码");
			codeButton.setEnabled(true);
			codeButton.setSelected(false);
		}
	}

	/** 重置表单 */
	protected void resetForm() {
		countdown = 60;
		phoneInput.setText("");
		codeInput.setText("");

		codeButton.setEnabled(true);
		codeButton.setText("获取验证码");

		// Removing the task stops any countdown in progress; the counter was already set back to
		// 60 above.
		handler.removeCallbacks(countdownTask);

		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	protected void showPopup(View parent) {
		try {
			// -1 equals LayoutParams.MATCH_PARENT, so the popup fills the parent's width and
			// height.
			popupWindow = new PopupWindow(parent, -1, -1);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// A non-null background lets outside touches and the back key dismiss a focusable
			// popup on older platform versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
		} catch (Exception e) {
			// A failure to show the popup is reported only as a short toast.
			Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 请求充值
	 */
	protected void requestData(String orderId, String phone, String channel,
			PayStatusCallback requestCallback) {
		new PayStatusRequest().query(orderId, phone, channel, requestCallback);
	}

	/**
	 * 发送验证码请求
	 */
	protected void sendVerifyCode(String bizCode, String billAccount,
			String payerId, String notifyMobile) {
		// 启动定时
		handler.postDelayed(countdownTask, 100);
		codeButton.setText("60");
		codeButton.setEnabled(false);
		codeButton.setSelected(true);

		// payParams must be set by this point, since its payCode is read here.
		new VerifyCodeRequest().send(bizCode, billAccount, payerId, notifyMobile,
				payParams.payCode, new RdoSendCodeCallback(this));

	}

	/**
	 * 
	 * @param fee
	 *            支付金额
	 * @param productCode
	 *            商品编码
	 * @param channel
	 *            支付渠道
	 * @param body
	 *            商品名称
	 * @param outTradeNo
	 *            外部交易号
	 */
	protected void submitPay(String fee, String productCode, String channel,
			String body, String outTradeNo) {
		PayApi.getInstance().pay(fee, productCode, channel, body, outTradeNo,
				new PayCallback(this), CommonUtils.isNetworkAvailable(mActivity));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verify_code:
			// Verification code: the phone must be non-blank and pass CommonUtils.isValidPhone,
			// otherwise a toast is shown and nothing is sent; an empty field, for example, stops
			// at the first check.
			String phone = phoneInput.getText().toString();
			if (StringUtils.isBlank(phone)) {
				CommonUtils.showToast(this, "请输入手机号！");
				return;
			}
			if (!CommonUtils.isValidPhone(phone)) {
				CommonUtils.showToast(this, "输入的手机号有误或不是移动号码！");
				return;
			}
			sendVerifyCode("YOUR_RDO_APP_ID", phone, payerId, "102");
			break;
		case R.id.login_button:
			// Confirm: a blank code stops with a toast; otherwise a loading indicator is shown and
			// the status query goes out with VerifyCallback as its handler.
			String code = codeInput.getText().toString();
			if (StringUtils.isBlank(code)) {
				CommonUtils.showToast(this, "请输入验证码！");
				return;
			}

			CommonUtils.showLoading(mActivity);
			requestData("YOUR_RDO_APP_ID", code, token,
					new VerifyCallback(this));
			break;
		case R.id.cancel_button:
			// Cancelling re-enables the recharge button so another purchase can be started, then
			// clears the form and closes the popup.
			rechargeButton.setClickable(true);
			rechargeButton.setEnabled(true);
			resetForm();
			break;

		case R.id.header_button:
			onBack();
			break;
		}
	}

	/**
	 * Sent as the payer id with each verification-code request.
	 */
	String payerId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay_recharge);
		// initPopup must run before any popup click or countdown tick, since those read
		// codeButton, phoneInput and codeInput.
		initView();
		initPopup();
	}
}
