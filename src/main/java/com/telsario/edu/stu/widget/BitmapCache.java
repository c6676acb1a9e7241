/*
 * Keeps downloaded bitmaps in a synchronized map from URL to SoftReference, so the garbage
 * collector may reclaim them under memory pressure. Both async entry points check the map first.
 * On a live hit they return the bitmap at once. Otherwise they return null and start a worker
 * thread (ScaledLoadThread or LoadThread), which downloads the image, stores the result under the
 * URL and posts it through a Handler to the listener. loadFromUrl and loadScaledFromUrl are the
 * blocking downloads those threads call.
 */
package com.telsario.edu.stu.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.telsario.edu.stu.util.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * @页面说明 <br/>
 *     图片缓存
 */
public class BitmapCache implements Serializable{
	/**
	 * Raw map of URL String to SoftReference of Bitmap, wrapped in synchronizedMap because worker
	 * threads put into it while callers on other threads read it.
	 */
	Map  cacheMap = Collections.synchronizedMap(new HashMap());
	/**
	 * 同步从Url下载图片
	 */
	final Bitmap loadFromUrl(String url){
		InputStream is=null;
		Bitmap bitmap=null;
		try {
		    URL imgUrl = new URL(url);
		    //将得到的数据转化为InputStream
		    is = imgUrl.openStream();
		    // decodeStream returns null for bytes it cannot decode, so a null result can come from
		    // here as well as from the catch branch.
		    bitmap = BitmapFactory.decodeStream(is);
		    return bitmap;
		} catch (Exception e) {
			System.out.println("----exception-----"+e.toString());
		    e.printStackTrace();
		} finally{
			try {
				if(is!=null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}   
		}
	    // Reached only after an exception; the finally block has already closed the stream.
	    return null;
	}
	
	
	
	/**
	 * 同步从Url下载图片，并经CommonUtils.toRoundBitmap处理
	 */
	final Bitmap loadScaledFromUrl(String url){
		InputStream is=null;
		Bitmap bitmap=null;
		try {
		    URL imgUrl = new URL(url);
		    //将得到的数据转化为InputStream
		    is = imgUrl.openStream();
		    bitmap = BitmapFactory.decodeStream(is);
		    
		    // The rounded result replaces the decoded bitmap, so the cache holds only the
		    // processed image for this URL.
		    bitmap = CommonUtils.toRoundBitmap(bitmap,2.0F);
		    return bitmap;
		} catch (Exception e) {
		    e.printStackTrace();
		} finally{
			try {
				if(is!=null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}   
		}
	    return null;
	}
	
	/**
	 * 从缓存中获取bitmap
	 */
	public Bitmap getCachedBitmap(String url){
		// Returns null both for a URL never loaded and for one whose reference was cleared or
		// holds the null of a failed download.
		if(cacheMap.containsKey(url)){
			SoftReference sr = (SoftReference)cacheMap.get(url);
			Bitmap b = (Bitmap) sr.get();
			if(b!=null){
				return b;
			}
		}
		return null;
	}
	
	/**
	 * 异步加载图片
	 */
	public Bitmap loadBitmapAsync(String url,  int index,BitmapLoadListener listener){
		// A miss starts a new thread on every call, so two calls for the same URL before the first
		// finishes each download it.
		if(cacheMap.containsKey(url)){
			SoftReference sr = (SoftReference)cacheMap.get(url);
			Bitmap b = (Bitmap) sr.get();
			if(b!=null){
				return b;
			}
		}
		CallbackHandler callbackHandler = new CallbackHandler(listener,url, index);
		ScaledLoadThread thread = new ScaledLoadThread(this, url, callbackHandler);
		thread.start();
		// Null here means the bitmap arrives later through listener.onBitmapLoaded(url, index, b)
		// on the thread that created the handler.
		return null;
	}
	
	//异步加载到view
	public Bitmap loadBitmapAsyncToView(String url, View v,  int index,BitmapLoadListener listener){
		if(cacheMap.containsKey(url)){
			SoftReference sr = (SoftReference)cacheMap.get(url);
			Bitmap b = (Bitmap) sr.get();
			if(b!=null){
				return b;
			}
		}
		// This path uses LoadThread, so the bitmap skips toRoundBitmap, and the listener's
		// four-argument overload receives the view.
		ViewCallbackHandler callbackHandler = new ViewCallbackHandler(listener,url,v, index);
		LoadThread thread = new LoadThread(this, url, callbackHandler);
		thread.start();
		return null;
	}
}
