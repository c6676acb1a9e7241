package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile MM purchase SDK, which can't be had: the app-side billing entry.
 * No China Mobile server is reached and nothing is charged, so an order answers "not paid"
 * (PurchaseCode.ORDER_FAIL, no details) unless a test's own call setPaid(true) has marked orders
 * paid; then it answers ORDER_OK with the order's details. Answers come on the UI thread.
 */
public class Purchase {
	private static final Purchase INSTANCE = new Purchase();
	private static boolean paid;

	private final Handler ui = new Handler(Looper.getMainLooper());
	private String appId;
	private String appKey;
	private boolean initialized;
	private int orders;

	public static Purchase getInstance() {
		return INSTANCE;
	}

	/** For tests only: whether the orders made from now on are paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, final OnPurchaseListener listener) {
		initialized = true;
		ui.post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(PurchaseCode.INIT_OK);
			}
		});
	}

	/** Orders the item with this pay code; returns the order's trade id. */
	public String order(Context context, final String payCode, final OnPurchaseListener listener) {
		final boolean ok = initialized && paid;
		final String tradeId = appId + "-" + System.currentTimeMillis() + "-" + (++orders);
		ui.post(new Runnable() {
			@Override
			public void run() {
				if (!ok) {
					listener.onBillingFinish(PurchaseCode.ORDER_FAIL, null);
					return;
				}
				HashMap result = new HashMap();
				result.put("Paycode", payCode);
				result.put("TradeID", tradeId);
				listener.onBillingFinish(PurchaseCode.ORDER_OK, result);
			}
		});
		return tradeId;
	}
}
