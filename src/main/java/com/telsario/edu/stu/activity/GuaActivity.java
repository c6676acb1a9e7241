/*
 * Shake game page: a WebView loads the page from the "webview_url" extra with JavaScript on, and
 * the accelerometer is listened to only between onResume and onPause. Each reading above
 * SHAKE_THRESHOLD calls shake(), which plays the sound at the start of a burst and pushes back a
 * delayed message 0 to GuaHandler, so that message arrives only after STOP_DELAY ms with no shake.
 * An empty URL closes the screen at once.
 */
package com.telsario.edu.stu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;

/**
 * 摇一摇页面：网页游戏，摇动手机时播放摇动声，停下后通知网页 stopYao
 */
public class GuaActivity extends BaseActivity implements SensorEventListener {
	/** 加速度超过这个值算一次摇动 */
	private static final float SHAKE_THRESHOLD = 15f;
	/** 最后一次摇动后多久算停下 */
	private static final long STOP_DELAY = 1000L;

	WebView webView;
	/**
	 * Message 0 is the delayed signal that shake() keeps pushing back.
	 */
	Handler handler = new GuaHandler(this);
	private SensorManager sensorManager;
	/**
	 * Starts at 0, so the first shake always counts as a new round and plays the sound.
	 */
	private long lastShake = 0;

	/**
	 * @param url 游戏页面地址
	 * @param title 标题
	 */
	public static void start(Context context, String url, String title) {
		Intent intent = new Intent(context, GuaActivity.class);
		intent.putExtra("webview_url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yyy);
		String url = getIntent().getStringExtra("webview_url");
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.btn_back).setOnClickListener(new GuaBackClickListener(this));
		webView = (WebView) findViewById(R.id.webview);
		if (TextUtils.isEmpty(url)) {
			CommonUtils.showToast(this, "访问的地址错误");
			finish();
			// Returns before sensorManager is set, so onResume then registers no listener.
			return;
		}
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new GuaWebViewClient(this));
		webView.loadUrl(url);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sensorManager != null) {
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null) {
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
	}

	@Override
	protected void onPause() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Readings are in m/s² and include gravity; e.g. (10, 10, 9.8) has a length of about 17.2
		// and counts as a shake.
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Gravity alone is about 9.8; a shake adds well above it.
		if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD) {
			shake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 一次摇动：距上次摇动超过停止间隔算新一轮，播放声音；停止的通知推迟到最后一次摇动之后
	 */
	final void shake() {
		long now = System.currentTimeMillis();
		// For example, shakes 400 ms apart play one sound, while a shake 1500 ms after the
		// previous one plays it again.
		if (now - lastShake > STOP_DELAY) {
			SoundPlayer.getInstance().playSound(mContext, R.raw.shake_sound_male);
		}
		lastShake = now;
		// Removing the pending message before sending again makes the stop signal come 1000 ms
		// after the last shake rather than the first.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, STOP_DELAY);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page's history first and leaves the screen only when there is
		// none.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Drops a pending stop message so it is not handled after the screen is gone.
		handler.removeMessages(0);
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
