/*
 * Binds StudentRecord entries to rows that each hold a student layout and a teacher layout,
 * showing one of them according to the record's remark. For each row it shows the email as the
 * name and the address as content. It loads an image keyed by getSchool through BitmapCache with
 * ListImageCallback. It also loads the first attached QuesAskImage through SmartImageView and
 * loadImage with ViewTagImageCallback. Clicking an attached photo calls openImageShow, which
 * gathers cached bitmaps as PNG bytes and starts ImageShowActivity; clicking the teacher image
 * opens TchDetailActivity.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.QuesAskImage;
import com.telsario.edu.stu.data.StudentRecord;
import com.telsario.edu.stu.data.ViewPagerImageShowData;
import com.telsario.edu.stu.imageshow.ImageShowActivity;
import com.telsario.edu.stu.widget.BitmapCache;
import com.loopj.android.image.SmartImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class QuesAskAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private BitmapCache imageLoader =null;
	private List items = new ArrayList();
	/**
	 * Shared by every openImageShow call: cleared and refilled with one entry per image, null
	 * where no bitmap is cached.
	 */
	private ArrayList<byte[]> imageUrls = new ArrayList<byte[]>();
	/**
	 * The same object is refilled and sent in each viewer Intent.
	 */
	private ViewPagerImageShowData imageShowData = new ViewPagerImageShowData();

	public QuesAskAdapter(Context context, ListView lv) {
		this.context = context;
		this.listView = lv;
		inflater = LayoutInflater.from(this.context);
		imageLoader = new BitmapCache();
	}

	/**
	 * Shows the bitmap BitmapCache returns at once, or defImg when it returns null.
	 * ViewTagImageCallback, matching on the view's URL tag, handles a bitmap delivered later.
	 */
	private void loadImage(String imgUrl, SmartImageView smart, int position,
			int defImg) {
		Bitmap bitmap = imageLoader.loadBitmapAsyncToView(imgUrl, smart,
				position, new ViewTagImageCallback(this));
		if (bitmap == null) {
			smart.setImageResource(defImg);
		} else {
			smart.setImageBitmap(bitmap);
		}
	}

	/**
	 * 打开图片浏览处理
	 * 
	 * @param getItems 图片信息
	 * @param position 列表位置
	 * @param itemIndex 浏览位置
	 */
	final void openImageShow(List getItems, int position, final int itemIndex) {
		// 浏览处理
		imageUrls.clear();
		// Each image's getDesc string is the cache key. An image not cached yet gives null from
		// bitmapToBytes rather than an error. Elements must be QuesAskImage or the cast throws.
		for (int i = 0; i < getItems.size(); i++) {
			imageUrls.add(this.bitmapToBytes(imageLoader
					.getCachedBitmap(((QuesAskImage) (getItems).get(i))
							.getDesc())));
		}
		imageShowData.setBitmaps(imageUrls);
		imageShowData.setImages(getItems);

		Intent intent = new Intent(context, ImageShowActivity.class);
		intent.putExtra("imagedata", imageShowData);
		// itemIndex becomes the viewer's start index; the click listeners pass 0, the first image.
		intent.putExtra("showindex", itemIndex);
		context.startActivity(intent);

	}

	/**
	 * Bitmap转为Byte
	 */
	private byte[] bitmapToBytes(Bitmap bitmap) {
		// A missing bitmap gives null. PNG is lossless, so the quality value 100 does not change
		// the bytes.
		if (null == bitmap) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Package-visible so the click listeners and image callbacks can reach them.
	 */
	Context context = null;
	ListView listView = null;

	/**
	 * A null list keeps the current one, but the list is redrawn either way.
	 */
	public void setItems(List items) {
		if (items != null) {
			this.items = items;
		}

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int idx) {
		// Elements must be StudentRecord or the cast throws ClassCastException.
		return items != null ? (StudentRecord) items.get(idx) : null;
	}

	@Override
	public long getItemId(int idx) {
		return idx;
	}

	@Override
	public View getView(int idx, View convertView, ViewGroup parent) {
		QuesAskViewHolder itemHolder = null;
		if (convertView == null) {
			itemHolder = new QuesAskViewHolder(this);
			convertView = inflater.inflate(R.layout.ques_ask_item, null);
			/** student */
			itemHolder.studentContainer = (LinearLayout) convertView
					.findViewById(R.id.ques_ask_item_student_item);
			itemHolder.studentImage = (ImageView) convertView
					.findViewById(R.id.ques_ask_item_student_image);
			itemHolder.studentPhoto = (SmartImageView) convertView
					.findViewById(R.id.ques_ask_item_photo_student);
			itemHolder.studentName = (TextView) convertView
					.findViewById(R.id.ques_ask_item_name_student);
			itemHolder.studentContent = (TextView) convertView
					.findViewById(R.id.ques_ask_item_title_student);

			/** teacher */
			itemHolder.teacherContainer = (LinearLayout) convertView
					.findViewById(R.id.ques_ask_item_teacher_item);
			itemHolder.teacherImage = (ImageView) convertView
					.findViewById(R.id.ques_ask_item_teacher_image);
			itemHolder.teacherPhoto = (SmartImageView) convertView
					.findViewById(R.id.ques_ask_item_photo_teacher);
			itemHolder.teacherName = (TextView) convertView
					.findViewById(R.id.ques_ask_item_name_teacher);
			itemHolder.teacherContent = (TextView) convertView
					.findViewById(R.id.ques_ask_item_title_teacher);

			// Tagging the holder lets recycled rows skip the ten view lookups.
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (QuesAskViewHolder) convertView.getTag();
		}
		StudentRecord item = (StudentRecord) items.get(idx);
		String remark=item.getRemark();
		// A remark other than "student" or "teacher" changes neither container, so the row keeps
		// whatever visibility it had.
		if ("student".equals(remark)) {
			itemHolder.studentContainer.setVisibility(View.VISIBLE);
			itemHolder.teacherContainer.setVisibility(View.GONE);
		} else if ("teacher".equals(remark)) {
			itemHolder.studentContainer.setVisibility(View.GONE);
			itemHolder.teacherContainer.setVisibility(View.VISIBLE);
		}

		/** 加载头像 */
		String school = item.getSchool();
		// A null or empty getSchool skips loading and shows the stu_photo or tch_photo placeholder
		// for the matching side.
		if (school != null) {
			if (!"".equals(school)) {
				if ("student".equals(remark)) {
					// The tag is the string plus the row index, so "p.png" at row 3 gives
					// "p.png3", the key ListImageCallback rebuilds to find this view.
					itemHolder.studentImage.setTag(item.getSchool() + idx);
				} else if ("teacher".equals(remark)) {
					itemHolder.teacherImage.setTag(item.getSchool() + idx);
				}
				Bitmap bittmap = imageLoader.loadBitmapAsync(item.getSchool(),
						idx, new ListImageCallback(this));
				// A cache hit is shown at once; a miss shows the placeholder until
				// ListImageCallback replaces it.
				if (bittmap != null) {
					if ("student".equals(remark)) {
						itemHolder.studentImage.setImageBitmap(bittmap);
					} else if ("teacher".equals(remark)) {
						itemHolder.teacherImage.setImageBitmap(bittmap);
					}
				} else {
					if ("student".equals(remark)) {
						itemHolder.studentImage
								.setImageResource(R.drawable.stu_photo);
					} else if ("teacher".equals(remark)) {
						itemHolder.teacherImage
								.setImageResource(R.drawable.tch_photo);
					}

				}
			} else {
				if ("student".equals(remark)) {
					itemHolder.studentImage
							.setImageResource(R.drawable.stu_photo);
				} else if ("teacher".equals(remark)) {
					itemHolder.teacherImage
							.setImageResource(R.drawable.tch_photo);
				}
			}
		} else {
			if ("student".equals(remark)) {
				itemHolder.studentImage.setImageResource(R.drawable.stu_photo);
			} else if ("teacher".equals(remark)) {
				itemHolder.teacherImage.setImageResource(R.drawable.tch_photo);
			}
		}

		/** 显示基本信息 */
		if ("student".equals(remark)) {
			if (item.getEmail()!=null && !"".equals(item.getEmail())) {
				itemHolder.studentName.setText(item.getEmail());
				itemHolder.studentName.setVisibility(View.VISIBLE);
			} else {
				// A record without an email hides the name; the branch above shows it again
				// when a recycled row gets a record with an email.
				itemHolder.studentName.setVisibility(View.GONE);
			}
			itemHolder.studentContent.setText(item.getAddress());
		} else if ("teacher".equals(remark)) {
			if (item.getEmail()!=null && !"".equals(item.getEmail())) {
				itemHolder.teacherName.setText(item.getEmail());
				itemHolder.teacherName.setVisibility(View.VISIBLE);
			} else {
				itemHolder.teacherName.setVisibility(View.GONE);
			}
			itemHolder.teacherContent.setText(item.getAddress());
		}

		/** 显示图片信息 */
		if (item.getItems().size() > 0) {
			String url = ((QuesAskImage) item.getItems().get(0)).getDesc();
			if (url != null && !"".equals(url)) {
				if ("student".equals(remark)) {
					itemHolder.studentPhoto.setVisibility(View.VISIBLE);
					// setImageUrl starts SmartImageView's own load with flag_def as fallback,
					// while loadImage below also asks BitmapCache. The tag is the bare URL with no
					// index because ViewTagImageCallback matches on the URL alone.
					itemHolder.studentPhoto.setImageUrl(((QuesAskImage) item.getItems()
							.get(0)).getDesc(), R.drawable.flag_def);
					itemHolder.studentPhoto.setTag(((QuesAskImage) item.getItems()
							.get(0)).getDesc());
					this.loadImage(url, itemHolder.studentPhoto, 0,
							R.drawable.flag_def);
				} else if ("teacher".equals(remark)) {
					itemHolder.teacherPhoto.setVisibility(View.VISIBLE);
					itemHolder.teacherPhoto.setImageUrl(((QuesAskImage) item.getItems()
							.get(0)).getDesc(), R.drawable.flag_def);
					itemHolder.teacherPhoto.setTag(((QuesAskImage) item.getItems()
							.get(0)).getDesc());
					this.loadImage(url, itemHolder.teacherPhoto, 0,
							R.drawable.flag_def);
				}
			} else {
				// Both photos are hidden so a recycled row that showed a photo loses it.
				itemHolder.studentPhoto.setVisibility(View.GONE);
				itemHolder.teacherPhoto.setVisibility(View.GONE);
			}
		} else {
			itemHolder.studentPhoto.setVisibility(View.GONE);
			itemHolder.teacherPhoto.setVisibility(View.GONE);
		}

		/** 图片预览 */
		itemHolder.studentPhoto.setOnClickListener(new StudentImageClickListener(
				this, item, idx));
		itemHolder.teacherPhoto.setOnClickListener(new TeacherImageClickListener(
				this, item, idx));

		// This listener reads the ListView's tag when clicked, so the list must carry a non-null
		// tag.
		itemHolder.teacherImage
				.setOnClickListener(new TeacherDetailClickListener(this));
		return convertView;
	}
}
