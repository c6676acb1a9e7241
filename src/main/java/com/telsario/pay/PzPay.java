package com.telsario.pay;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

import com.telsario.pay.data.CheckOrder;

/**
 * The pay entry: takes the app's order (payInfo) and the fee in yuan, gets the pay server's order
 * id, asks the user to confirm, sends the pay request, then checks the order and reports whether it
 * is paid. The device values below go with every request as headers.
 */
public final class PzPay {
	/**
	 * succeed is true only when the checked order is paid; msg is the checked order, or null when
	 * the flow stopped before the check.
	 */
	public interface PzPayListener {
		void onPayResult(boolean succeed, CheckOrder msg);
	}

	/**
	 * Static and shared by all payments. init sets them and must run before pay, or they stay
	 * empty.
	 */
	public static String appId = "";
	public static String pno = "";
	public static String version = "";
	public static String apName = "";
	public static String userAgent = "";
	public static String uid = "";
	public static String imsi = "";
	public static String imei = "";
	/**
	 * Null when the carrier could not be read.
	 */
	public static Carrier carrier = null;

	static final String ORDER_URL = "http://api.orders.example/PzPay/GetOrder.aspx";
	static final String PAY_URL = "http://api.orders.example/PzPay/Pay.aspx";
	static final String CHECK_URL = "http://api.orders.example/PzPay/CheckOrder.aspx";

	final Activity activity;
	final String payInfo;
	final int fee;
	final String name;
	final PzPayListener listener;
	String orderId;
	PayProgressDialog progressDialog;

	private PzPay(Activity activity, String payInfo, int fee, String name, PzPayListener listener) {
		this.activity = activity;
		this.payInfo = payInfo;
		this.fee = fee;
		this.name = name;
		this.listener = listener;
	}

	/**
	 * Reads the device values sent as headers.
	 */
	public static void init(final Context context, final String appId, final String pno, final String version) {
		PzPay.appId = appId;
		PzPay.pno = pno;
		PzPay.version = version;
		// Without the phone-state permission these calls throw. imsi and imei then keep their
		// earlier values, which are empty before the first init.
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = nonNull(manager.getSubscriberId());
			imei = nonNull(manager.getDeviceId());
		} catch (Exception e) {
			PayLog.error("TAG", "no phone state: " + e.getMessage());
		}
		// Each value is read in its own try, so one failure leaves the others set.
		try {
			carrier = DeviceInfo.getCarrier(context);
		} catch (Exception e) {
			carrier = null;
		}
		try {
			userAgent = nonNull(DeviceInfo.getUserAgent(context));
		} catch (Exception e) {
			userAgent = "";
		}
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
		// The active network's extra info, or empty when no network is active.
		apName = network == null ? "" : nonNull(network.getExtraInfo());
	}

	private static String nonNull(String text) {
		return text == null ? "" : text;
	}

	/**
	 * Starts a payment of fee yuan for the app's order payInfo; the result comes to listener on
	 * the UI thread.
	 */
	public static void pay(final Activity activity, final String payInfo, final int fee, final String name,
			final PzPayListener listener) {
		// Each payment gets its own PzPay. Only the static header values are shared.
		new PzPay(activity, payInfo, fee, name, listener).requestOrderId();
	}

	/**
	 * Sent with both the order and the pay request. A null payInfo goes as empty, and fee goes as
	 * decimal text.
	 */
	private Map baseParams() {
		Map params = new HashMap();
		params.put("payinfo", payInfo == null ? "" : payInfo);
		params.put("fee", String.valueOf(fee));
		return params;
	}

	void requestOrderId() {
		OrderIdRequest request = new OrderIdRequest();
		request.listener = new PzOrderIdListener(this);
		request.start(ORDER_URL, baseParams(), HttpMethod.POST, true);
	}

	void onOrderId(String orderId) {
		// An empty id or a finishing activity ends the flow before any dialog, since a dialog
		// needs a live activity window.
		if (ResourceHelper.isEmpty(orderId) || activity.isFinishing()) {
			listener.onPayResult(false, null);
			return;
		}
		this.orderId = orderId;
		// The fee is shown with the yuan sign: a fee of 5 shows as "5元".
		new PayConfirmDialog(activity, new PzConfirmListener(this)).showOrder(name, fee + "元");
	}

	void confirm() {
		progressDialog = new PayProgressDialog(activity);
		// Not cancelable: it stays until finish, so the user cannot leave mid-payment.
		progressDialog.setCancelable(false);
		progressDialog.show();
		Map params = baseParams();
		// orderId was set in onOrderId before the dialog showed, so it is non-empty here.
		params.put("orderid", orderId);
		PayResultRequest request = new PayResultRequest();
		request.listener = new PzPayResultListener(this);
		request.start(PAY_URL, params, HttpMethod.POST, true);
	}

	void cancel() {
		// Reports straight to the listener, since no progress dialog is open yet.
		listener.onPayResult(false, null);
	}

	void onPayRequested(UserInfoResponse response) {
		// A rejected or missing response ends the flow without an order check.
		if (response == null || !response.isAccepted()) {
			finish(false, null);
			return;
		}
		// uid is static, so later payments keep the last non-empty uid returned.
		if (!ResourceHelper.isEmpty(response.uid)) {
			uid = response.uid;
		}
		// The check sends only the order id, not payInfo or fee.
		Map params = new HashMap();
		params.put("orderid", orderId);
		CheckOrderRequest request = new CheckOrderRequest();
		request.listener = new PzCheckOrderListener(this);
		request.start(CHECK_URL, params, HttpMethod.POST, true);
	}

	void finish(boolean succeed, CheckOrder order) {
		// The progress dialog is closed before the result so the listener finds no dialog left.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		listener.onPayResult(succeed, order);
	}
}
