package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile MM purchase SDK, which can't be had: the results of Purchase's calls.
 * Codes are PurchaseCode values; a finished order hands its details in the map.
 */
public interface OnPurchaseListener {
	void onBillingFinish(int code, HashMap result);

	void onQueryFinish(int code, HashMap result);

	void onInitFinish(int code);

	void onUnsubscribeFinish(int code);
}
