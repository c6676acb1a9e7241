/*
 * A bound service that gives callers a Messenger and relays billing work to a payment core loaded
 * in onBind. onBind must run before the pay, query and init handlers, since they call billingCore.
 * Payments, order queries and init go to the core. Bill and bill-confirm results go back to the
 * client Messenger stored under the request id in messengerMap, with codes 3 and 11, and that
 * entry is then removed. An auth message only stores its token.
 */
package mm.purchasesdk.iapservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.HashMap;

import mm.purchasesdk.fingerprint.IdentifyApp;

/**
 * 计费服务类。调用者通过Messenger把请求发送到这里。
 */
public class PurchaseService extends Service {
	static String logTag = "ap PurchaseService";
	static HashMap requestCache = new HashMap();
	/**
	 * Static, so both maps are shared by every instance in the process; messengerMap links a
	 * request id to the client Messenger that receives that request's result.
	 */
	static HashMap messengerMap = new HashMap();

	///////// 计费appcore，此对象是动态加载进来的
	mm.purchasesdk.core.PaymentApi billingCore;
    private String pendingOrder;
    Messenger clientMessenger;
	

    
	//////// 计费接口，提供给调用者使用，调用者要把自己的message发送到这里
    final Messenger serviceMessenger=new Messenger(new ServiceHandler(this));
    
    Messenger replyMessenger;
    
    
    /**
     * Asks the core to pay for the listener's pay code; a failure is printed and not reported back
     * to the caller.
     */
    final void handlePay(Message m, mm.purchasesdk.core.model.PurchaseListener mask) {
		// 计费的代码
    	try{
    		this.billingCore.sendRequest(this, mask.getPayCode(), m, mask);    		
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }

    final void handleQuery(Message m, mm.purchasesdk.core.model.PurchaseListener mask) {
    	mm.purchasesdk.core.util.PurchaseLogger.info(logTag,"query:" + mask.toString() + "/" + m.toString());
		// 查询订单
    	try{
    		this.billingCore.sendOrderRequest(this,mask.getPayCode(),mask.getOrderId(),m,mask);
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }
   
    final void handleBill(Message m, mm.purchasesdk.core.model.PurchaseListener mask) {
    	mm.purchasesdk.core.util.PurchaseLogger.info(logTag, "bill:" + mask.toString() + "/" + m.toString());
    	
    	// The incoming message is replaced by a fresh one with code 3, so only the listener's
    	// Bundle reaches the client, not the original message's fields.
    	m = Message.obtain(null,3,0,0);
	    
	    try {
	    	this.clientMessenger = (Messenger) messengerMap.get(mask.getRequestId());
    		m.setData(mask.getData());
    		//确保回复消息也是回发到此service
    		m.replyTo = this.serviceMessenger;
            this.clientMessenger.send(m);
            
            // Removing the entry after sending means each request id gets one result; a second
            // bill for the same id finds no messenger.
            messengerMap.remove(mask.getRequestId());
	    	this.pendingOrder = "";
	    } catch (RemoteException  e) {
	    	e.printStackTrace();
	    }
    }

    
    final void handleBillConfirm(Message m, mm.purchasesdk.core.model.PurchaseListener mask) {
    	mm.purchasesdk.core.util.PurchaseLogger.info(logTag, "bill:" + mask.toString() + "/" + m.toString());
    	
    	// Same flow as handleBill, but code 11 tells the receiving handler this is a charge
    	// confirmation rather than a charge.
    	m = Message.obtain(null,11,0,0);
	    
	    try {
	    	this.clientMessenger = (Messenger) messengerMap.get(mask.getRequestId());
    		m.setData(mask.getData());
    		//确保回复消息也是回发到此service
    		m.replyTo = this.serviceMessenger;
            this.clientMessenger.send(m);
            
            messengerMap.remove(mask.getRequestId());
	    	this.pendingOrder = "";
	    } catch (RemoteException  e) {
	    	e.printStackTrace();
	    }
    }

    
	String authToken = null;
    
    final void handleAuth(Message m, mm.purchasesdk.core.model.PurchaseListener mask) {
    	mm.purchasesdk.core.util.PurchaseLogger.info(logTag,"auth:" + mask.toString() + "/" + m.toString());
    	// Only stored in authToken; no reply is sent to the caller.
    	this.authToken = mask.getToken();
    }
    
    final void handleInit(Message m, mm.purchasesdk.core.model.PurchaseListener mask) {
    	mm.purchasesdk.core.util.PurchaseLogger.info(logTag,"init:" + mask.toString() + "/" + m.toString());
    	
		// 计费的appcore初始化
    	try{
    		this.billingCore.dispatchMessage(m, mask)  ; 
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }
    
    
	public IBinder onBind(Intent intent) {
		// 日志初始化
		mm.purchasesdk.core.util.PurchaseLogger.setup();
		// 动态加载计费core
		this.billingCore = (mm.purchasesdk.core.PaymentApi)IdentifyApp.load(this, "");
    	// A null core is only logged; later handlers that call it throw, and their catch blocks
    	// print the exception.
    	if(this.billingCore == null){
    		mm.purchasesdk.core.util.PurchaseLogger.error(this.logTag,"动态加载失败返回null");
    	}else{
    		mm.purchasesdk.core.util.PurchaseLogger.error(this.logTag,"动态加载成功");
    	}		
		
		// Binding clients get this binder and send their requests through serviceMessenger.
		return this.serviceMessenger.getBinder();
	}
	
    public void onCreate() {
        super.onCreate();
    }

}
