/*
 * Shows teachers (UserInfo) in a ListView with nickname, grade, subject, online status, avatar,
 * star rating and school. Avatars come from a BitmapCache: a cached one is shown at once,
 * otherwise the default avatar stays until TeacherImageCallback finds the row by its tag in
 * listView and fills in the loaded bitmap. Rows are recycled through a TeacherViewHolder kept in
 * the view's tag.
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

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.UserInfo;
import com.telsario.edu.stu.widget.BitmapCache;
import com.loopj.android.image.SmartImageView;

import java.util.List;

public class TeacherListAdapter extends BaseAdapter {

    public final static String CLASS_NAME = TeacherListAdapter.class.getSimpleName();

    private Activity activity = null;
    private LayoutInflater inflater = null;
    private List items = null;
    /**
     * Package-visible so TeacherImageCallback can search it for tagged avatars.
     */
    ListView listView;

    private BitmapCache imageLoader;

    public TeacherListAdapter(Activity activity, ListView listView) {

        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.listView = listView;
        this.imageLoader = new BitmapCache();
    }

    public UserInfo getTeacher(int position) {

        return (UserInfo) items.get(position);
    }

    /**
     * The list is not notified here. Rows refresh only after notifyDataSetChanged is called or the
     * ListView redraws.
     */
    public void setItems(List items) {

        this.items = items;
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return this.getTeacher(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TeacherViewHolder holdView;

        if (convertView == null) {

            convertView = this.inflater.inflate(R.layout.list_teacher_items, null);

            holdView = new TeacherViewHolder(this);

            holdView.title = (TextView) convertView.findViewById(R.id.title);
            holdView.avatar = (SmartImageView) convertView.findViewById(R.id.avatar);
            holdView.rating = (RatingBar) convertView.findViewById(R.id.rating);
            holdView.description = (TextView) convertView.findViewById(R.id.description);

            holdView.grade = (TextView)convertView.findViewById(R.id.grade);
            holdView.subject = (TextView)convertView.findViewById(R.id.subject);
            holdView.status = (TextView)convertView.findViewById(R.id.status);

            convertView.setTag(holdView);
        } else {

            holdView = (TeacherViewHolder) convertView.getTag();
        }

        if (this.items != null) {
            UserInfo teacher = (UserInfo) items.get(position);

            holdView.title.setText(teacher.getNickname());
            holdView.grade.setText("年级："+teacher.getGrade());
            // The subject label shows the phone field.
            holdView.subject.setText("学科："+teacher.getPhone());
            // rank must be non-null. Only "yes" shows online and sets selected; anything else
            // shows offline. Both branches set the selection so that recycled rows are reset.
            if(teacher.getRank().equals("yes")){
                holdView.status.setText("在线");
                holdView.status.setSelected(true);
            }else{
                holdView.status.setText("离线");
                holdView.status.setSelected(false);
            }
            // The tag is the avatar plus the position, e.g. "t.jpg" at row 5 gives "t.jpg5",
            // matching the key TeacherImageCallback rebuilds.
            holdView.avatar.setTag(teacher.getAvatar() + position);

            // The avatar must be non-null here. An empty avatar skips loading and shows the
            // default.
            if (!teacher.getAvatar().equals("")) {
                Bitmap bitmap = imageLoader.loadBitmapAsync(
                        teacher.getAvatar(),
                        position,
                        new TeacherImageCallback(this)
                );

                if (bitmap != null) {

                    holdView.avatar.setImageBitmap(bitmap);
                } else {

                    holdView.avatar.setImageResource(R.drawable.avatar_default);
                }
            } else {

                holdView.avatar.setImageResource(R.drawable.avatar_default);
            }

            // score must parse as a float. It is halved, so 10 gives 5 stars and 7 gives 3.5.
            holdView.rating.setRating(Float.parseFloat(teacher.getScore())/2);
            holdView.description.setText(teacher.getSchool());
        }

        return convertView;
    }
}
