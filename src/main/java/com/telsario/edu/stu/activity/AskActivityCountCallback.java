/*
 * Fills the photo and video count labels on the ask screen's submit view from class info loaded
 * over the network. Cached results are ignored.
 */
package com.telsario.edu.stu.activity;

import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.Tag2;
import com.telsario.edu.stu.network.api.ClassInfoCallback;

import java.util.List;

class AskActivityCountCallback implements ClassInfoCallback {
	final IAskActivity activity;
	
	AskActivityCountCallback(IAskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClassInfoLoaded(List classInfo, boolean isFromCache) {
		if (!isFromCache) {
			// The whole list is stored as priceItems before the loop, so the loop reads the fresh
			// data. Tags named anything other than photo or video are skipped, and each count is
			// shown as the tag's type value.
			activity.priceItems = classInfo;
			for (Tag2 tag : (List<Tag2>) activity.priceItems) {
				if (tag.getName().equals("photo")) {
					((TextView)activity.submitView.findViewById(R.id.text_image_count)).setText(""+tag.getType());
				}
				else if (tag.getName().equals("video")) {
					((TextView)activity.submitView.findViewById(R.id.text_video_count)).setText(""+tag.getType());
				}
			}
		}
	}
}
