/*
 * Handler created by loadBitmapAsyncToView that keeps the URL, target view and index of one
 * request. It passes the bitmap from LoadThread's message to the four-argument listener callback
 * on its Looper's thread.
 */
package com.telsario.edu.stu.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * @页面说明 <br/>
 *     Bitmap loadBitmapAsyncToView,获取图片后回调
 */
class ViewCallbackHandler extends Handler{
	final BitmapLoadListener listener;
	final String url;
	final View view;
	final int index;
	
	ViewCallbackHandler(BitmapLoadListener l,String url,View v,  int position) {
		this.listener = l;
		this.url = url;
		this.view = v;
		this.index = position;
	}
	@Override
	public void handleMessage(Message msg) {
		Bitmap b = (Bitmap) msg.obj;
		listener.onBitmapLoaded(url,view,index, b);
	}
	
}
