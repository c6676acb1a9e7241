package com.telsario.edu.stu.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.telsario.edu.stu.data.Attachment;
import com.telsario.edu.stu.data.ExpandableItem;
import com.telsario.edu.stu.network.api.OnOrderAddListener;
import com.telsario.edu.stu.network.api.OrderApi;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

/**
 * WeChat recharge: makes the order for the chosen amount and opens its WeChat pay page (the order
 * server's callback address). The result comes back as the broadcast "wx_result_broadcast" with the
 * order id in the extra "orderid".
 */
public class WechatPayManager implements OnOrderAddListener {
	/**
	 * One shared instance. init must be called with the current activity before pay, since the
	 * loading view, the toast and the pay page all use it.
	 */
	private static WechatPayManager instance = null;

	private Activity activity;
	/** The order whose result is awaited. */
	public String orderId = "";

	public static WechatPayManager getInstance() {
		if (instance == null) {
			instance = new WechatPayManager();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	/**
	 * item: an amount of the wechat channel (iconUrl = fen).
	 */
	public void pay(ExpandableItem item) {
		CommonUtils.showLoading(activity);
		// The amount in fen travels in item.iconUrl and its title as the order name. Network
		// availability is passed as the last argument.
		OrderApi.getInstance().addOrder(item.iconUrl, "", "wechat", item.title, "", this,
				CommonUtils.isNetworkAvailable(activity));
	}

	@Override
	public void onOrderAdded(Attachment attachment, String errorMsg, boolean failed) {
		CommonUtils.dismissLoading();
		// The pay page needs both an order id and a callback address; without either no page is
		// opened.
		if (attachment == null || failed || StringUtils.isBlank(attachment.orderId)
				|| StringUtils.isBlank(attachment.callback)) {
			CommonUtils.showToast(activity, "生成订单失败！");
			return;
		}
		// Set before leaving for the pay page, so the "wx_result_broadcast" carrying this
		// "orderid" can be matched.
		orderId = attachment.orderId;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.callback)));
	}
}
