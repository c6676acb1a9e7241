/*
 * Renders question rows with a cover picture, text fields, a question or homework label, up to
 * three thumbnails and an answer-state icon. Covers and thumbnails load through one BitmapCache,
 * with a placeholder shown until a listener fills them in. showImages turns the cached bitmaps of
 * a question's images into PNG bytes and opens ImageShowActivity on the chosen image. The click
 * listeners on the thumbnails receive the adapter, the row's data and its index.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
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

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.QuesAskImage;
import com.telsario.edu.stu.data.QuestionInfo;
import com.telsario.edu.stu.data.ViewPagerImageShowData;
import com.telsario.edu.stu.imageshow.ImageShowActivity;
import com.telsario.edu.stu.widget.BitmapCache;
import com.loopj.android.image.SmartImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {

    public static final String TAG = QuestionListAdapter.class.getSimpleName();

    private Activity activity = null;

    private LayoutInflater inflater = null;

    private BaseApplication app = null;

    private List items = null;

    ListView listView;

    private BitmapCache imageLoader;

    /**
     * Reused across showImages calls: imageBytes is cleared at the start of each call, and both
     * objects are packed into the viewer intent.
     */
    private ArrayList<byte[]> imageBytes = new ArrayList<byte[]>();
    private ViewPagerImageShowData imageData = new ViewPagerImageShowData();
    
    /**
     * position is the thumbnail slot, 0 to 2, not the row index; a cache hit is drawn at once, and
     * otherwise placeholderResId shows.
     */
    private void loadImage(String imageUrl, SmartImageView imageView, int position, int placeholderResId) {
      Bitmap bmp = imageLoader.loadBitmapAsyncToView(imageUrl, imageView, position, new TaggedImageLoadListener(this));
      if(bmp == null) {
          imageView.setImageResource(placeholderResId);
      } else {
          imageView.setImageBitmap(bmp);
      }
    }
    
    /**
     * Entries follow the order of imageUrls, with null for any image that is not cached, so the
     * viewer gets one byte slot per url; index chooses the image the viewer opens on.
     */
    final void showImages(List imageUrls, int itemIndex, int index) {
        imageBytes.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            imageBytes.add(toPngBytes(imageLoader
                    .getCachedBitmap(((QuesAskImage) imageUrls.get(i))
                            .getDesc())));
        }
        imageData.setBitmaps(imageBytes);
        imageData.setImages(imageUrls);
        Intent intent = new Intent(activity, ImageShowActivity.class);
        intent.putExtra("imagedata", imageData);
        intent.putExtra("showindex", index);
        activity.startActivity(intent);
    }
    
    private byte[] toPngBytes(Bitmap bitmap) {
        byte[] img2=null;
        // A null bitmap gives null rather than an empty array; PNG is lossless, so the quality
        // value of 100 has no effect.
        if (bitmap!=null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            img2 = baos.toByteArray();
        }
        return img2;
    }

    public QuestionListAdapter(BaseApplication application, Activity activity, ListView _listView) {
        app = application;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        listView = _listView;
        imageLoader = new BitmapCache();
    }

    public void setItems(List items) {
        this.items = items;
        // Unlike CourseListAdapter, this redraws the list right away.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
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
    public View getView(final int index, View convertView, ViewGroup parent) {
        QuestionListViewHolder holder = null;
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_question_list2, null);
            holder = new QuestionListViewHolder(this);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout1);
            holder.coverImage = (SmartImageView) convertView.findViewById(R.id.coverimage);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.content);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_value);
            holder.countView = (TextView) convertView.findViewById(R.id.count_value);
            holder.authorView = (TextView) convertView.findViewById(R.id.detail);
            holder.typeView = (TextView) convertView.findViewById(R.id.type);
            holder.image1 = (SmartImageView) convertView.findViewById(R.id.image1);
            holder.image2 = (SmartImageView) convertView.findViewById(R.id.image2);
            holder.image3 = (SmartImageView) convertView.findViewById(R.id.image3);
            holder.statusView = (ImageView) convertView.findViewById(R.id.img_state);
            convertView.setTag(holder);
        } else {
            holder  = (QuestionListViewHolder) convertView.getTag();
        }

        QuestionInfo data = (QuestionInfo)this.items.get(index);
        // The chapter plus the row index tags the cover, so "c.png" at row 4 gives "c.png4", keyed
        // the same way as CourseListAdapter's cover.
        holder.coverImage.setTag(data.getChapter() + index); 
        if(!data.getChapter().equals("")) {
            Bitmap bitmap = imageLoader.loadBitmapAsync(data.getChapter(), index, new QuestionImageLoadListener(this));
            if(bitmap != null) {
                holder.coverImage.setImageBitmap(bitmap);
            } else {
            	holder.coverImage.setImageResource(R.drawable.icon_tid);
            }
        } else {
        	holder.coverImage.setImageResource(R.drawable.icon_tid);
        }
        holder.titleView.setText(data.getSubject());
        holder.subtitleView.setText(data.getStem());
        holder.dateView.setText(data.getAnswer());
        holder.countView.setText(data.getChoices());
        holder.authorView.setText(data.getDifficulty());
        
        // Any explanation other than "question", in any case and including null, gets the homework
        // label.
        if ("question".equalsIgnoreCase(data.getExplanation())) {
            holder.typeView.setText("提问");
        } else {
            holder.typeView.setText("作业");
        }
        int count = data.getOptions().size();
        int width = holder.layout.getWidth();
        // Each thumbnail is a third of the row width. Before layout the width is 0, so 330 is used
        // and gives 110 pixels, while a 600-pixel row gives 200.
        int size = (width > 0 ? width : 330) / 3;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image1.getLayoutParams(); 
        lp.width = size;
        lp.height = size;
        lp = (LinearLayout.LayoutParams) holder.image2.getLayoutParams(); 
        lp.width = size;
        lp.height = size;
        lp = (LinearLayout.LayoutParams) holder.image3.getLayoutParams(); 
        lp.width = size;
        lp.height = size;
        // No images, or a blank url on the first image, hides all three slots.
        if(data.getOptions() == null || count == 0 || ((QuesAskImage)data.getOptions().get(0)).getDesc().trim().equals("")) {
            holder.image1.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);
        } else { // has image
            // Slots 2 and 3 start INVISIBLE rather than GONE, so a single image keeps its
            // third-width place. With 2 images slot 3 stays invisible, and with more than 3 images
            // only the first three show.
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.INVISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);
            loadImage(((QuesAskImage)data.getOptions().get(0)).getDesc(), holder.image1, 0, R.drawable.image_2);
            holder.image1.setTag(((QuesAskImage)data.getOptions().get(0)).getDesc());
            if(count == 2) {
                holder.image2.setVisibility(View.VISIBLE);
                loadImage(((QuesAskImage)data.getOptions().get(1)).getDesc(), holder.image2, 1, R.drawable.image_2);
                holder.image2.setTag(((QuesAskImage)data.getOptions().get(1)).getDesc());
            } else if(count > 2) {
                holder.image2.setVisibility(View.VISIBLE);
                loadImage(((QuesAskImage)data.getOptions().get(1)).getDesc(), holder.image2, 1, R.drawable.image_2);
                holder.image2.setTag(((QuesAskImage)data.getOptions().get(1)).getDesc());
                holder.image3.setVisibility(View.VISIBLE);
                loadImage(((QuesAskImage)data.getOptions().get(2)).getDesc(), holder.image3, 2, R.drawable.image_2);
                holder.image3.setTag(((QuesAskImage)data.getOptions().get(2)).getDesc());
            }
        }
        // Listeners are set even on hidden slots and are rebuilt on every bind, so a recycled row
        // always acts on its current data and index.
        holder.image1.setOnClickListener(new OptionClickListener(this, data, index));
        holder.image2.setOnClickListener(new ModeOneClickListener(this, data, index));
        holder.image3.setOnClickListener(new ModeTwoClickListener(this, data, index));
        // 对错状态图标
        if(data.isAnswered()) {
            holder.statusView.setImageResource(R.drawable.item_right_answered);
        } else {
            if(data.getUserAnswer().equals("no")) {
                holder.statusView.setImageResource(R.drawable.item_answering);
            } else {
                holder.statusView.setImageResource(R.drawable.item_right_answer);
            }
        }
        
        return convertView;
    }
}
