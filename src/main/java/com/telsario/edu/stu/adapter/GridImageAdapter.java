/*
 * Shows up to four UserInfo entries in a GridView as nickname plus image. Each cell's image view
 * is tagged with the avatar string followed by the row index. GridImageCallback, when it is called
 * with a loaded bitmap, uses that tag to find the view. Until then, or for an empty avatar, the
 * def_student drawable is shown.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.UserInfo;
import com.telsario.edu.stu.widget.BitmapCache;
import com.loopj.android.image.SmartImageView;

import java.util.List;

/**
 * 网格头像适配器，最多显示4项
 */
public class GridImageAdapter extends BaseAdapter {

	public static final String TAG = GridImageAdapter.class.getSimpleName();
	
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List items = null;
	private BitmapCache imageLoader = null;
	
	/**
	 * Package-visible so GridImageCallback can search it for a tagged image view.
	 */
	GridView gridView = null;
	
	public GridImageAdapter(Activity activity, GridView gv) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
		this.gridView = gv;
		this.imageLoader = new BitmapCache();
	}

	/**
	 * Only stores the list; callers must call notifyDataSetChanged themselves for the grid to
	 * redraw.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Null gives 0, and anything past four is cut off: six entries give 4.
		return items == null ? 0 : (items.size() > 4 ? 4 : items.size());
	}

	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		GridImageHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ques_grid_item, null);
			holder = new GridImageHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.ques_grid_title);
			holder.image = (SmartImageView) convertView.findViewById(R.id.ques_grid_image);
			convertView.setTag(holder);
		} else {
			holder = (GridImageHolder)convertView.getTag();
		}

		if (null != this.items) {
			UserInfo student = (UserInfo) this.items.get(index);
			holder.title.setText(student.getNickname());
			
			// For avatar "a.png" at index 2 the tag is "a.png2". Rebinding a recycled cell changes
			// the tag, so a late result for the old entry no longer matches this view.
			holder.image.setTag(student.getAvatar()+ index);
			if (!student.getAvatar().equals("")) {
				Bitmap bitmap = imageLoader.loadBitmapAsync(student.getAvatar(), index, new GridImageCallback(this));
				if (bitmap != null) {
					holder.image.setImageBitmap(bitmap);
				} else {
					holder.image.setImageResource(R.drawable.def_student);
				}
			} else {
				holder.image.setImageResource(R.drawable.def_student);
			}
			
		}
		return convertView;

	}

}
