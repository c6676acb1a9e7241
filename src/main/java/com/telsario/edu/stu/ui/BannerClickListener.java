/*
 * Opens an in-app web page when a banner is tapped, reading the banner record at the stored
 * position from the fragment's banner list.
 */
package com.telsario.edu.stu.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telsario.edu.stu.activity.InsideWebViewActivity;
import com.telsario.edu.stu.data.ResourceInfo;

class BannerClickListener implements View.OnClickListener {
	final BannerAdapter adapter;
	final int position;

	BannerClickListener(BannerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only records whose stem is "1" and whose tip is non-empty navigate; the tip is passed as
		// the URL and the chapter as the title. getStem must not return null here, or equals
		// throws.
		if (((ResourceInfo) this.adapter.fragment.banners.get(this.position)).getStem().equals("1")
				&& !TextUtils.isEmpty(((ResourceInfo) this.adapter.fragment.banners.get(this.position)).getTip())) {
			// Any exception from building or starting the intent is swallowed, so a failed
			// navigation leaves the screen as it was.
			try {
				Intent intent = new Intent(this.adapter.fragment.activity,
						InsideWebViewActivity.class);
				intent.putExtra("webview_url",
						((ResourceInfo) adapter.fragment.banners.get(position)).getTip());
				intent.putExtra("title", ((ResourceInfo) adapter.fragment.banners.get(position)).getChapter());
				this.adapter.fragment.startActivity(intent);
			} catch (Exception e) {
			}
		}

	}
}
