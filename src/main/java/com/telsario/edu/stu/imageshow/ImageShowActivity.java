/*
 * Builds one PhotoFragment per picture from the parcelled data and pages them in a ViewPager
 * opened at the requested index. A page listener keeps the "page/pages" title in step with swipes.
 * The back button finishes the activity, and the rotate buttons turn the fragment at the pager's
 * current item.
 */
package com.telsario.edu.stu.imageshow;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.activity.BaseActivity;
import com.telsario.edu.stu.data.QuesAskImage;
import com.telsario.edu.stu.data.ViewPagerImageShowData;
import com.telsario.edu.stu.ui.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures of a question or answer, one page each, opened at "showindex". Each page
 * shows the cached small picture ("imagedata" bitmaps, PNG bytes, may be null) until its big one
 * is loaded, and can be zoomed and turned.
 */
public class ImageShowActivity extends BaseActivity implements View.OnClickListener {
	ViewPager viewPager;
	TextView indexText;
	List fragments = new ArrayList();
	private ImageShowPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageshow);

		ViewPagerImageShowData data = (ViewPagerImageShowData) getIntent().getParcelableExtra("imagedata");
		int showIndex = getIntent().getIntExtra("showindex", 0);

		if (data != null && data.getImages() != null) {
			List images = data.getImages();
			List bitmaps = data.getBitmaps();
			for (int i = 0; i < images.size(); i++) {
				PhotoFragment fragment = new PhotoFragment();
				// Bitmaps may be missing or shorter than the images list. A picture without
				// preview bytes gets null, so the two lists need not match in length.
				byte[] preview = bitmaps != null && i < bitmaps.size() ? (byte[]) bitmaps.get(i) : null;
				fragment.setShowData(preview, ((QuesAskImage) images.get(i)).getUrl());
				fragments.add(fragment);
			}
		}

		indexText = (TextView) findViewById(R.id.tvTitle);
		findViewById(R.id.ivBackPreview).setOnClickListener(this);
		findViewById(R.id.ivLeftRotate).setOnClickListener(this);
		findViewById(R.id.ivRightRotate).setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		adapter = new ImageShowPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ImageShowPageChangeListener(this));
		// An out-of-range index leaves the pager on item 0. For example, showindex 5 with 3
		// pictures opens page 1 of 3.
		if (showIndex >= 0 && showIndex < fragments.size()) {
			viewPager.setCurrentItem(showIndex);
		}
		// Sets the title once for the starting page. With index 0 no page change happens, so the
		// listener alone would leave the title blank.
		showIndex(viewPager.getCurrentItem());
	}

	/**
	 * Shows "page/pages" above the pictures.
	 */
	final void showIndex(int position) {
		// Turns the zero-based position into one-based text: position 1 of 3 pictures reads "2/3".
		// With no pictures the title is blank.
		indexText.setText(fragments.isEmpty() ? "" : (position + 1) + "/" + fragments.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBackPreview:
			finish();
			break;
		case R.id.ivLeftRotate:
			// With no pictures there is no fragment at the current item, and get would throw.
			if (!fragments.isEmpty()) {
				((PhotoFragment) fragments.get(viewPager.getCurrentItem())).rotateLeft();
			}
			break;
		case R.id.ivRightRotate:
			if (!fragments.isEmpty()) {
				((PhotoFragment) fragments.get(viewPager.getCurrentItem())).rotateRight();
			}
			break;
		default:
			break;
		}
	}
}
