/*
 * Handler bound to its creating thread's Looper that holds the URL and index of one
 * loadBitmapAsync request and forwards the bitmap from ScaledLoadThread's message to the
 * three-argument listener callback.
 */
package com.telsario.edu.stu.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * @页面说明 <br/>
 *     Bitmap loadBitmapAsync,获取图片后回调
 */
class CallbackHandler extends Handler{
	final BitmapLoadListener listener;
	final String url;
	final int index;
	
	CallbackHandler(BitmapLoadListener l,String url,  int position) {
		this.listener = l;
		this.url = url;
		this.index = position;
	}
	@Override
	public void handleMessage(Message msg) {
		Bitmap b = (Bitmap) msg.obj;
		listener.onBitmapLoaded(url,index, b);
	}
	
}
