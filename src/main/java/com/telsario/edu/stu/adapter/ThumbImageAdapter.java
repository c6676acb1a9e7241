/*
 * Shows previews for up to three QuestionInfo entries. Each preview is a SmartImageView loading
 * the getDesc URL of the question's first option, with tch_queslistitem_default as fallback.
 * setItems sets the list, and getCount, getItem and getView read it directly.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.QuestionInfo;
import com.telsario.edu.stu.data.QuesAskImage;
import com.loopj.android.image.SmartImageView;

import java.util.List;
import com.telsario.edu.stu.R;

/**
 * 预览图片适配器，最多显示3项
 * 
 */
public class ThumbImageAdapter extends BaseAdapter {

	public static final String TAG = ThumbImageAdapter.class.getSimpleName();

	private Activity activity = null;
	private LayoutInflater inflater = null;
	private BaseApplication app = null;
	private List items = null;

	public ThumbImageAdapter(BaseApplication app, Activity activity) {
		super();
		this.app = app;
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * Stores the list without notifying; the caller must trigger a redraw.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Null gives 0; five entries give 3.
		return items == null ? 0 : (items.size() > 3 ? 3 : items.size());
	}

	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ThumbImageHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ques_thumb_image_item, null);
			holder = new ThumbImageHolder(this);
			holder.image = (SmartImageView) convertView.findViewById(R.id.ques_thumb_image);
			convertView.setTag(holder);
		} else {
			holder = (ThumbImageHolder)convertView.getTag();
		}

		QuestionInfo item = (QuestionInfo)items.get(index);
		// Loads only when the first option exists and its desc is non-empty; options must be
		// QuesAskImage instances or the cast throws.
		if (item.getOptions().size() != 0 && !((QuesAskImage)item.getOptions().get(0)).getDesc().equals("")) {
			holder.image.setImageUrl(((QuesAskImage)item.getOptions().get(0)).getDesc(), R.drawable.tch_queslistitem_default);
		}
		
		return convertView;

	}

}
