package mm.purchasesdk.core.model;

import android.os.Bundle;

/**
 * Stand-in for the China Mobile MM purchase SDK, which can't be had: one billing request as it
 * travels between the app, the purchase service and the billing core in a Message's data bundle
 * (keys "APPID", "PAYCODE", "ORDERID", "REQUESTID", "TOKEN").
 */
public class PurchaseListener {
	private Bundle data = new Bundle();

	/** Takes the request's fields from a message's data bundle. */
	public void parse(Bundle bundle) {
		data = bundle == null ? new Bundle() : new Bundle(bundle);
	}

	public Bundle getData() {
		return new Bundle(data);
	}

	public String getAppId() {
		return data.getString("APPID");
	}

	public String getPayCode() {
		return data.getString("PAYCODE");
	}

	public String getOrderId() {
		return data.getString("ORDERID");
	}

	public String getRequestId() {
		return data.getString("REQUESTID");
	}

	public String getToken() {
		return data.getString("TOKEN");
	}

	@Override
	public String toString() {
		return "PurchaseListener{appId=" + getAppId() + ", payCode=" + getPayCode() + ", orderId=" + getOrderId()
				+ ", requestId=" + getRequestId() + "}";
	}
}
