/*
 * Fills the photo and video count labels on the ask-to-teacher answer view from class info loaded
 * over the network. Cached results are ignored.
 */
package com.telsario.edu.stu.activity;

import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.Tag2;
import com.telsario.edu.stu.network.api.ClassInfoCallback;

import java.util.List;

class AskToTchCountCallback implements ClassInfoCallback {
	final IAskToTchActivity activity;
	
	AskToTchCountCallback(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClassInfoLoaded(List classInfo, boolean isFromCache) {
		if (!isFromCache) {
			// The list is stored as priceList before the loop reads it. Tags other than photo and
			// video are skipped, and each count is shown as the tag's type value.
			activity.priceList = classInfo;
			for (Tag2 tag : (List<Tag2>) activity.priceList) {
				if (tag.getName().equals("photo")) {
					((TextView)activity.answerView.findViewById(R.id.text_image_count)).setText(""+tag.getType());
				}
				else if (tag.getName().equals("video")) {
					((TextView)activity.answerView.findViewById(R.id.text_video_count)).setText(""+tag.getType());
				}
			}
		}
	}
}
