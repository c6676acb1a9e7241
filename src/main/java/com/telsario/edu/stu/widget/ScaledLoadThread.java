/*
 * Background thread for loadBitmapAsync: downloads and rounds the image with loadScaledFromUrl,
 * caches it under the URL in the shared map and sends it as message what 0 to the CallbackHandler.
 */
package com.telsario.edu.stu.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * @页面说明 <br/>
 *     loadBitmapAsync异步加载图片线程
 */
class ScaledLoadThread extends Thread {
	final String  url;
	final Handler handler;
	final BitmapCache bitmapCache;
	ScaledLoadThread(BitmapCache bitmapCache,String url,Handler handler){
		this.bitmapCache = bitmapCache;
		this.url = url;
		this.handler = handler;
	}
	@Override
	public void run() {
		super.run();
		//同步下载图片
		Bitmap b = bitmapCache.loadScaledFromUrl(url);
		// 缓存下载的图片
		bitmapCache.cacheMap.put(url,new SoftReference(b));
		Message msg=handler.obtainMessage(0, b);
		handler.sendMessage(msg);
	}
}
