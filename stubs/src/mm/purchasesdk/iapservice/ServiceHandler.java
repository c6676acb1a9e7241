package mm.purchasesdk.iapservice;

import android.os.Handler;
import android.os.Message;

import mm.purchasesdk.core.model.PurchaseListener;

/**
 * Stand-in for the China Mobile MM purchase SDK, which can't be had: the purchase service's message
 * handler. It reads the request from the message's data, keeps it in PurchaseService.requestCache,
 * keeps the asking client's messenger in PurchaseService.messengerMap (the bill replies go back to it),
 * and hands the message to the service's handler for its code.
 */
class ServiceHandler extends Handler {
	static final int INIT = 1;
	static final int PAY = 2;
	/** A bill for the client; also the code BillingHandler reads. */
	static final int BILL = 3;
	static final int QUERY = 4;
	static final int AUTH = 5;
	/** A bill confirmation for the client; also the code BillingHandler reads. */
	static final int BILL_CONFIRM = 11;

	final PurchaseService service;

	ServiceHandler(PurchaseService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		PurchaseListener request = new PurchaseListener();
		request.parse(msg.getData());
		String requestId = request.getRequestId();
		boolean fromClient = msg.what == INIT || msg.what == PAY || msg.what == QUERY || msg.what == AUTH;
		if (fromClient && requestId != null) {
			PurchaseService.requestCache.put(requestId, request);
			if (msg.replyTo != null) {
				PurchaseService.messengerMap.put(requestId, msg.replyTo);
			}
		}
		switch (msg.what) {
		case INIT:
			service.handleInit(msg, request);
			break;
		case PAY:
			service.handlePay(msg, request);
			break;
		case BILL:
			service.handleBill(msg, request);
			break;
		case QUERY:
			service.handleQuery(msg, request);
			break;
		case AUTH:
			service.handleAuth(msg, request);
			break;
		case BILL_CONFIRM:
			service.handleBillConfirm(msg, request);
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
