/*
 * Callbacks the cache's handlers invoke once a download finishes; b is null when the download
 * failed.
 */
package com.telsario.edu.stu.widget;

import android.graphics.Bitmap;
import android.view.View;

/**
 * @页面说明 <br/>
 *    bitmap 加载回调接口
 */
public interface BitmapLoadListener {
	void onBitmapLoaded(String loadURL,int index, Bitmap b);
	void onBitmapLoaded(String loadURL,View v,int index, Bitmap b);
}
