/*
 * Declares the operations a payment SDK implementation offers. They cover configuration
 * (environment, debug flag, timeout, app id), connecting to and disconnecting from a service,
 * building and sending order requests, and passing Android Message objects on to a
 * PurchaseListener. It also declares queries for balance, purchase and pay status, order
 * verification and device id. Only signatures are declared here, so call order, threading and the
 * meaning of the returned codes are left to each implementing class.
 */
package mm.purchasesdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import mm.purchasesdk.core.model.PurchaseListener;

/**
 * SDK API 接口类
 */
public interface PaymentApi {

    public void setEnvironment(int envType);

    public void setDebug(boolean isDebug);

    /**
     * The listener is paired with an Android Handler, which ties callbacks to that Handler's
     * thread once an implementation posts through it.
     */
    public void registerListener(PurchaseListener listener, Handler handler);

    public void init(Context context);

    public void setTimeout(Context context, int second);

    public void setAppId(String appid);

    public void disconnect(Context context);

    public void connect(Context context, PurchaseListener listener);

    /**
     * Receives two Messengers as well as the listener, so an implementation can answer either
     * through the callback or through Message objects; the returned String's format is not fixed
     * here.
     */
    public String buildOrderRequest(Context context, String orderInfo,
            int requestType, String bodyId, boolean isScreenOrientationLandscape,
            PurchaseListener listener, Messenger orderHandler,
            Messenger messenger);

    public String getOrderInfo(Context context, String orderInfo,
            String bodyId, String param);

	public void sendRequest(Context context, String sessionId, Message requestMessage, PurchaseListener listener);

	public void sendOrderRequest(Context context, String orderInfo, String bodyId, Message requestMessage, PurchaseListener listener);

	public void processRequest(Context context, Message requestMessage, PurchaseListener listener);

	public void postMessage(Message message);

	public void dispatchMessage(Message message, PurchaseListener listener);

	public void forwardMessage(Message message, PurchaseListener listener,
			Messenger replyMessenger, Messenger serviceMessenger);

	public void setMessenger(Messenger messenger);

	public String getParam(String resultStr, String requestCode);

	public int checkPayStatus(Context context, String appid, String userid);

	public String getProperty(String propertyName);

	public void release();

	public String getDeviceId(Context cx);

	/**
	 * The int results of this and of checkPayStatus, verifyOrder, queryPurchase and startOrder are
	 * status codes whose values are defined by implementations.
	 */
	public int queryBalance(Context context, PurchaseListener listener);

	public int verifyOrder(String resultData, String signature,
			String bodyId);

    public int queryPurchase(Context context, String appId, String userId,
            int requestType);

    public void saveRecord(String appid, String key, String operation);

    public String getVersion();

	public int startOrder(Context context, String appId, String userId, String orderInfo,
			PurchaseListener listener);

	/**
	 * Has the same name and type as PaymentMessages.getCurrentState, but this interface does not
	 * require implementations to delegate to it.
	 */
	public int getCurrentState();
}
