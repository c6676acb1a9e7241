/*
 * Receives the messages sent to the billing activity and hands each one to the activity's
 * PaymentApi. It stores the sender's reply messenger on the activity and parses the message Bundle
 * into a PurchaseListener, whose app id is set on the PaymentApi. Message code 3 is dispatched as
 * a charge. Code 11 is forwarded as a charge confirmation together with both of the activity's
 * messengers. Any other code gets only these common steps.
 */
package mm.purchasesdk.iapservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import mm.purchasesdk.fingerprint.IdentifyApp;

class BillingHandler extends Handler{
	/**
	 * Activity whose paymentApi, fromServiceMessenger and toServiceMessenger fields this handler
	 * reads and overwrites.
	 */
	final BillingLayoutActivity activity;
	
	BillingHandler(BillingLayoutActivity activity){
		this.activity=activity;	
	}
	
    public void handleMessage(Message msg) {
    	//activity响应接收service端发来的消息
    	mm.purchasesdk.core.util.PurchaseLogger.error(BillingLayoutActivity.logTag, "handleMessage what:"+msg.what+" "+msg.toString());
        super.handleMessage(msg);      
               
        activity.paymentApi.postMessage(msg);
        
        // Overwritten on every message, so the code-11 path always forwards the most recent reply
        // target; a message without replyTo sets it to null.
        this.activity.fromServiceMessenger = msg.replyTo;
        
        mm.purchasesdk.core.model.PurchaseListener mask = new mm.purchasesdk.core.model.PurchaseListener();
        Bundle data=msg.getData();
        mask.parse(data);
		
        activity.paymentApi.setAppId(mask.getAppId());
        
        String payCode=data.getString("PAYCODE");
        String timestamp=data.getString("TIMESTAMP");
        switch (msg.what) {
    		case 3://计费
    			if(activity.paymentApi == null){
						activity.paymentApi=(mm.purchasesdk.core.PaymentApi)(IdentifyApp.load(this,"") );
    			}
    			// The two null checks only log; the call still runs, and any exception it throws
    			// is printed and dropped so later messages are still handled.
    			try{if(activity.fromServiceMessenger == null)mm.purchasesdk.core.util.PurchaseLogger.info(BillingLayoutActivity.logTag, "mMessengerFromService == null");
    		     	if(activity.toServiceMessenger == null)mm.purchasesdk.core.util.PurchaseLogger.info(BillingLayoutActivity.logTag, "mMessengerToService == null");
    				activity.paymentApi.dispatchMessage(msg,mask);
    			}catch(Exception ex){
    				ex.printStackTrace();
    			}
    			break;
    		case 11://计费确认
    			if(activity.paymentApi == null){
						activity.paymentApi=(mm.purchasesdk.core.PaymentApi)(IdentifyApp.load(this,"") );
    			}	    			
    			try{if(activity.fromServiceMessenger == null)mm.purchasesdk.core.util.PurchaseLogger.info(BillingLayoutActivity.logTag, "mMessengerFromService == null");
    		     	if(activity.toServiceMessenger == null)mm.purchasesdk.core.util.PurchaseLogger.info(BillingLayoutActivity.logTag, "mMessengerToService == null");
    				// Unlike code 3, the confirmation passes the stored reply messenger and the
    				// activity's outgoing messenger along with the message.
    				activity.paymentApi.forwardMessage(msg,mask,activity.fromServiceMessenger,activity.toServiceMessenger);
    			}catch(Exception ex){
    				ex.printStackTrace();
    			}
    			break;
    		default:;
        }
    }   
}
