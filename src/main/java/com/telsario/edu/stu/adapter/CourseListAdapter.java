/*
 * Shows a list of ScoreItem rows, each with a title, time, remark, star rating and cover image.
 * Rows reuse their views through CourseViewHolder. Covers come from a BitmapCache owned by this
 * adapter: a cached bitmap shows at once, and otherwise CourseImageLoadListener fills the cover in
 * later, finding it through the tag set in getView and the listView kept here.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.ScoreItem;
import com.telsario.edu.stu.widget.BitmapCache;
import com.loopj.android.image.SmartImageView;

import java.util.List;

public class CourseListAdapter extends BaseAdapter {

    public static final String TAG = CourseListAdapter.class.getSimpleName();

    private Activity activity = null;

    private LayoutInflater inflater = null;

    private BaseApplication app = null;

    private List items = null;

    /**
     * Package-visible so that CourseImageLoadListener can look up row images by tag.
     */
    ListView listView;

    private BitmapCache imageLoader;

    public CourseListAdapter(BaseApplication application, Activity activity,
            ListView _listView) {
        app = application;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        listView = _listView;

        imageLoader = new BitmapCache();
    }

    /**
     * Only swaps the reference and does not notify the list, so the change appears on the next
     * redraw the caller triggers.
     */
    public void setItems(List items) {
        this.items = items;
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
        CourseViewHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_score_list2, null);
            holder = new CourseViewHolder(this);
            holder.coverImage = (SmartImageView) convertView.findViewById(R.id.coverimage);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.detailView = (TextView) convertView.findViewById(R.id.detail);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_remark);
            
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }
            ScoreItem data = (ScoreItem) this.items.get(index);
            holder.titleView.setText(data.getType());
            // The score is halved for the bar: a score of 7 shows 3.5 stars.
            holder.ratingBar.setRating(data.getScore() / 2f);
            holder.detailView.setText(data.getTime());
            
            holder.subtitleView.setText(data.getRemark());
            // The tag is the code plus the index, so "a.png" at row 3 becomes "a.png3"; the load
            // listener searches for exactly this string.
            holder.coverImage.setTag(data.getCode() + index);

            if (!data.getCode().equals("")) {
                Bitmap bitmap = imageLoader.loadBitmapAsync(
                        data.getCode(), index,
                        new CourseImageLoadListener(this));
                // On null the placeholder stays until CourseImageLoadListener receives a bitmap
                // for this tag.
                if (bitmap != null) {
                    holder.coverImage.setImageBitmap(bitmap);
                } else {
                    holder.coverImage.setImageResource(R.drawable.icon_tid);
                }
            } else {
                holder.coverImage.setImageResource(R.drawable.icon_tid);
            }
        return convertView;
    }
}
