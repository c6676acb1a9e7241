/*
 * Handles a tap on a pay option: it records the tapped item's iconUrl as the selected amount and
 * its title, marks only that item as selected, and redraws the adapter.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.ExpandableItem;

class PayItemClickListener2 implements AdapterView.OnItemClickListener {
	final PzPayActivity activity;
	
	PayItemClickListener2(PzPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// PayOrderCallback2 later parses selectedAmount as an integer, so iconUrl has to hold a
		// numeric string.
		activity.selectedAmount = ((ExpandableItem) activity.channelList.get(position)).iconUrl;
		activity.selectedTitle = ((ExpandableItem) activity.channelList.get(position)).title;
		// Exactly one item ends up selected: tapping position 2 sets every other index to false
		// and index 2 to true.
		for (int i=0; i<activity.channelList.size(); i++){
			if (i!=position){
				((ExpandableItem) activity.channelList.get(i)).selected = false;
			}else{
				((ExpandableItem) activity.channelList.get(i)).selected = true;
			}
		}

		activity.channelAdapter.setItems(activity.channelList);		
	}
}
