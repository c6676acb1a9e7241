package mm.purchasesdk.iapservice;

import android.app.Activity;
import android.os.Messenger;

import mm.purchasesdk.core.PaymentApi;

/**
 * Stand-in for the China Mobile MM purchase SDK, which can't be had: the billing screen's state that
 * its BillingHandler works on: the billing core and the messengers from and to the purchase service.
 */
public class BillingLayoutActivity extends Activity {
	static String logTag = "BillingLayoutActivity";

	PaymentApi paymentApi;
	Messenger fromServiceMessenger;
	Messenger toServiceMessenger;
}
