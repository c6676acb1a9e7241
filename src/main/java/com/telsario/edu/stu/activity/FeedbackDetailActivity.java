/*
 * Shows one feedback item passed in the "item" extra. The title and content are set at once, and
 * the image is loaded on a background thread running loadImageTask. The detail list is fetched
 * with FeedbackRequest and DetailCallback and shown through FeedbackDetailAdapter. Opening the
 * screen also broadcasts UPDATE_FEEDBACK_COUNT. loadBitmap opens a network stream, so it must run
 * off the main thread.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.FeedbackDetailAdapter;
import com.telsario.edu.stu.data.FeedbackItem;
import com.telsario.edu.stu.net.api.FeedbackRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.BitmapUtils;
import com.loopj.android.image.SmartImageView;

import java.io.InputStream;
import java.net.URL;

public class FeedbackDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	SmartImageView imageView;
	private TextView contentView;
	private ListView listView;
	FeedbackItem item;
	
	Handler handler = new DetailHandler(this);
	
	FeedbackDetailAdapter adapter;
	
	Runnable loadImageTask = new DetailRunnable(this);
	
	/**
	 * Returns null for a null url, or when opening, decoding or processing the image throws.
	 * Otherwise it returns the decoded bitmap after BitmapUtils.processBitmap with 2.0F.
	 */
	final Bitmap loadBitmap(String url) {
		if (url != null && url != "") {
			try {
				InputStream in = new URL(url).openStream();
				Bitmap bm = BitmapFactory.decodeStream(in);
				return BitmapUtils.processBitmap(bm, 2.0F);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	private void initViews() {
		imageView = (SmartImageView) findViewById(R.id.feedback_detail_image);
		titleView = (TextView) findViewById(R.id.feedback_detail_title);
		contentView = (TextView) findViewById(R.id.feedback_detail_content);
		listView = (ListView) findViewById(R.id.feedback_detail_list);
		adapter = new FeedbackDetailAdapter(this,listView);
		listView.setAdapter(adapter);
		ImageView image = (ImageView) findViewById(R.id.back_button);
		image.setOnClickListener(this);

	}
	
	public static void start(Context context, FeedbackItem item) {
		Intent intent = new Intent(context, FeedbackDetailActivity.class);
		intent.putExtra("item", item);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_detail);
		// The views must be found here before the item's text is set on them below.
		initViews();
 
		// The extra is required: if it is absent, item is null and getTitle throws.
		item = (FeedbackItem) getIntent().getSerializableExtra("item");
		titleView.setText(item.getTitle());
		contentView.setText(item.getContent());
		// The image thread and the detail request start back to back and can finish in either
		// order.
		new Thread(loadImageTask).start();
		
		loadDetail();

		//更新已读反馈数量
		Intent intent = new Intent("UPDATE_FEEDBACK_COUNT");
		sendBroadcast(intent);
	}
	
	
	private void loadDetail() {
		FeedbackRequest request = new FeedbackRequest();
		request.request(BaseApplication.getUserAccount().getUserId(), item.getId(), new DetailCallback(this), CommonUtils.isNetworkAvailable(mActivity));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			onBack();
			break;
		default:
			break;
		}
	}

}
