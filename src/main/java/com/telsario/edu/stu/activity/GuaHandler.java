/*
 * Calls the page's JavaScript stopYao(1) in the screen's web view for every message, whatever its
 * content. The no-argument Handler constructor binds the handler to the creating thread's looper.
 */
package com.telsario.edu.stu.activity;

import android.os.Handler;
import android.os.Message;

class GuaHandler extends Handler
{

    GuaHandler(GuaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        activity.webView.loadUrl("javascript:stopYao(1)");
    }

    final GuaActivity activity;
}
