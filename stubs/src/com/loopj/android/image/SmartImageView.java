package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the loopj SmartImageView library, which no registry serves: an ImageView that loads
 * the picture at a URL off the UI thread and shows it when it arrives. If the load fails or the URL
 * is empty, the fallback drawable given with the URL is shown instead. When the view is given a new
 * URL before an older load ends, the older picture is dropped.
 */
public class SmartImageView extends ImageView {
	private static final ExecutorService LOADERS = Executors.newFixedThreadPool(4);
	private static final Handler UI = new Handler(Looper.getMainLooper());

	/** The URL whose picture this view waits for; a load for any other URL is dropped. */
	private String pendingUrl;
	/** True while this view shows a loaded or fallback picture itself. */
	private boolean applying;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		load(url, null);
	}

	public void setImageUrl(String url, int fallbackResource) {
		load(url, fallbackResource);
	}

	private void load(final String url, final Integer fallbackResource) {
		pendingUrl = url;
		if (url == null || url.length() == 0) {
			if (fallbackResource != null) {
				setImageResource(fallbackResource);
			}
			return;
		}
		LOADERS.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				UI.post(new Runnable() {
					@Override
					public void run() {
						if (!url.equals(pendingUrl)) {
							return;
						}
						applying = true;
						if (bitmap != null) {
							setImageBitmap(bitmap);
						} else if (fallbackResource != null) {
							setImageResource(fallbackResource);
						}
						applying = false;
					}
				});
			}
		});
	}

	/**
	 * A picture set by the caller after setImageUrl wins over the load still under way.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		if (!applying) {
			pendingUrl = null;
		}
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		if (!applying) {
			pendingUrl = null;
		}
		super.setImageResource(resId);
	}

	/**
	 * Every call downloads the picture again, because this stub keeps no cache. The library
	 * instead keeps loaded web pictures in a memory and disk cache and reuses them.
	 */
	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
