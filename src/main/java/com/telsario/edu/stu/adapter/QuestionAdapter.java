/*
 * Shows QuestionInfo rows in a ListView, each with a cover image, text fields, two type labels and
 * up to three thumbnails taken from the question's list of QuesAskImage options. Cover and
 * thumbnail bitmaps come from one BitmapCache. When a bitmap is not cached yet,
 * QuestionImageCallback or SmartImageCallback later finds the target view by its tag in listView.
 * Tapping a thumbnail calls showImages, which packs the cached bitmaps as PNG bytes together with
 * the image list into a ViewPagerImageShowData and starts ImageShowActivity at the tapped index.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.data.QuesAskImage;
import com.telsario.edu.stu.data.QuestionInfo;
import com.telsario.edu.stu.data.ViewPagerImageShowData;
import com.telsario.edu.stu.imageshow.ImageShowActivity;
import com.telsario.edu.stu.widget.BitmapCache;
import com.loopj.android.image.SmartImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import com.telsario.edu.stu.R;

public class QuestionAdapter extends BaseAdapter {

    public final static String CLASS_NAME = QuestionAdapter.class.getSimpleName();

    private Activity activity = null;
    private LayoutInflater inflater = null;
    private List items = null;
    /**
     * Reused by every showImages call and cleared first. An entry is null wherever no bitmap was
     * cached.
     */
    private ArrayList imageUrls = new ArrayList();
    /**
     * One instance is shared by every showImages call and refilled before each launch.
     */
    private ViewPagerImageShowData showData = new ViewPagerImageShowData();
    /**
     * Package-visible so the image callbacks can search it for tagged views.
     */
    ListView listView;

    private BitmapCache imageLoader;

    public QuestionAdapter(Activity activity, ListView listView) {

        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.imageLoader = new BitmapCache();
        this.listView = listView;
    }

    /**
     * Asks the cache for url. A returned bitmap is shown directly. A null result shows
     * defaultDrawableId until SmartImageCallback, passed in as the listener, finds the view by its
     * url tag and swaps in the loaded bitmap.
     */
    private void loadImage(String url,SmartImageView imageView,final int position,int defaultDrawableId) {

        final Bitmap getBitmap = this.imageLoader.loadBitmapAsyncToView(
                url, imageView, position,
                new SmartImageCallback(this));
        if (getBitmap == null) {

            imageView.setImageResource(defaultDrawableId);

        } else {

            imageView.setImageBitmap(getBitmap);
        }
    }

    /**
     * 打开图片浏览页
     *
     * @param pos
     *            当前要显示的图片位置
     */
    final void showImages( List item, int position, int pos) {

        // Clearing first keeps the list aligned with item, so entry i always holds the bytes for
        // item i.
        imageUrls.clear();

        for (int i = 0; i < item.size(); i++) {

            // This only reads the cache and starts no load. An image not loaded yet gives null,
            // which compressBitmap turns into a null entry.
            Bitmap getBitmap = imageLoader.getCachedBitmap(((QuesAskImage)item.get(i)).getDesc());
            imageUrls.add(compressBitmap(getBitmap));
        }
        showData.setBitmaps(imageUrls);
        showData.setImages(item);
        Intent intent = new Intent(activity,
                ImageShowActivity.class);
        // The image data and the starting index travel as intent extras under the keys imagedata
        // and showindex.
        intent.putExtra("imagedata", showData);
        intent.putExtra("showindex", pos);
        activity.startActivity(intent);
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect.
     * Returns null for a null bitmap.
     */
    private byte[] compressBitmap(Bitmap bm) {
        byte[] bm2 = null;
        if (bm != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bm2 = baos.toByteArray();
        }
        return bm2;
    }

    /**
     * A null list is accepted; getCount then reports 0.
     */
    public void setItems(List items) {

        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled and the holder tag spares the lookups, so every field below is set on
        // each call to avoid showing a previous question's values.
        QuestionViewHolder holdView;
        if (convertView == null) {

            convertView = this.inflater.inflate(R.layout.list_question_item, null);
            holdView = new QuestionViewHolder(this);
            holdView.imageContainer = ((LinearLayout) convertView
                    .findViewById(R.id.imageContainer));
            holdView.cover = (SmartImageView) convertView.findViewById(R.id.avatar);
            holdView.title = (TextView) convertView.findViewById(R.id.title);
            holdView.answerType = (TextView) convertView.findViewById(R.id.answerType);
            holdView.stem = (TextView) convertView.findViewById(R.id.stem);
            holdView.answer = (TextView) convertView.findViewById(R.id.answer);
            holdView.choices = (TextView) convertView.findViewById(R.id.choices);
            holdView.level = (TextView) convertView.findViewById(R.id.level);
            holdView.image1 = (SmartImageView) convertView.findViewById(R.id.image1);
            holdView.image2 = (SmartImageView) convertView.findViewById(R.id.image2);
            holdView.image3 = (SmartImageView) convertView.findViewById(R.id.image3);
            holdView.questionType = (TextView) convertView.findViewById(R.id.questionType);

            convertView.setTag(holdView);
        } else {

            holdView = (QuestionViewHolder) convertView.getTag();
        }

        QuestionInfo question = (QuestionInfo) this.items.get(position);
        // The chapter field serves as the cover image address. The cover is tagged with that
        // address plus the position, e.g. "a.png" at row 3 gives "a.png3", the same key
        // QuestionImageCallback rebuilds from id and index.
        String image = question.getChapter();
        if (image != null && !"".equals(image)) {
            holdView.cover.setTag(image + position);
            Bitmap getBitmap = this.imageLoader.loadBitmapAsync(image,position,new QuestionImageCallback(this));
            if (getBitmap != null) {
                holdView.cover.setImageBitmap(getBitmap);
            } else {
                // The default picture shows until the callback delivers the loaded cover.
                holdView.cover.setImageResource(R.drawable.ic_picture_default);
            }
        }else{

            holdView.cover.setImageResource(R.drawable.ic_picture_default);
        }

        holdView.title.setText(question.getSubject());
        holdView.stem.setText(question.getStem());
        holdView.answer.setText(question.getAnswer());
        holdView.choices.setText(question.getChoices());
        holdView.level.setText(question.getLevel());

        // An explanation value of "question", in any case, gets the first label. Every other
        // value, null included, gets the second.
        String qType = question.getExplanation();

        if("question".equalsIgnoreCase(qType)){

            holdView.questionType.setText("提问");
        }else{
            holdView.questionType.setText("作业");
        }

        // Source "image" or "movie" picks one of the two answer labels. Any other value clears the
        // text so a recycled row keeps no old label.
        String aType = question.getSource();

        if("image".equalsIgnoreCase(aType)){

            holdView.answerType.setText("拍照解答");
        }else if("movie".equalsIgnoreCase(aType)){

            holdView.answerType.setText("视频解答");
        }else{
            holdView.answerType.setText("");
        }

        int size = question.getOptions().size();

        // The container's width is 0 until it has been laid out, so 330 pixels stands in. For
        // example, a width of 330 gives thumbnails of 110 by 110.
        int width = 330;

        if(holdView.imageContainer.getWidth()>0){
            width = holdView.imageContainer.getWidth();
        }
        int imageSize = width/3;
        // The layout params are changed in place. Setting each side to a third of the width makes
        // three square thumbnails span the row.
        LinearLayout.LayoutParams params1 =(LinearLayout.LayoutParams)holdView.image1.getLayoutParams();
        params1.width = imageSize;
        params1.height = imageSize;
        LinearLayout.LayoutParams params2 =(LinearLayout.LayoutParams)holdView.image2.getLayoutParams();
        params2.width = imageSize;
        params2.height = imageSize;
        LinearLayout.LayoutParams params3 =(LinearLayout.LayoutParams)holdView.image3.getLayoutParams();
        params3.width = imageSize;
        params3.height = imageSize;

        // Hides all thumbnails when there are no options or when the first option's desc is blank
        // after trimming.
        if(question.getOptions() == null || size == 0 || ((QuesAskImage) question.getOptions().get(0)).getDesc().trim().equals("")){

            holdView.image1.setVisibility(View.GONE);
            holdView.image2.setVisibility(View.GONE);
            holdView.image3.setVisibility(View.GONE);
        }else{

            // Images 2 and 3 start INVISIBLE rather than GONE, so they keep their space in the
            // row.
            holdView.image1.setVisibility(View.VISIBLE);
            holdView.image2.setVisibility(View.INVISIBLE);
            holdView.image3.setVisibility(View.INVISIBLE);

            // Each thumbnail's tag is the plain url, matching the id SmartImageCallback searches
            // for.
            loadImage(((QuesAskImage) question.getOptions().get(0)).getDesc(), holdView.image1,0,R.drawable.addefaultimg2);
            holdView.image1.setTag((((QuesAskImage) question.getOptions().get(0)).getDesc()));

            // Exactly two options show two thumbnails. Three or more show the first three, and the
            // rest are not displayed.
            if(size == 2){
                holdView.image2.setVisibility(View.VISIBLE);

                loadImage(((QuesAskImage) question.getOptions().get(1)).getDesc(), holdView.image2,1,R.drawable.addefaultimg2);
                holdView.image2.setTag((((QuesAskImage) question.getOptions().get(1)).getDesc()));
            }else if(size > 2){
                holdView.image2.setVisibility(View.VISIBLE);
                loadImage(((QuesAskImage) question.getOptions().get(1)).getDesc(), holdView.image2,1,R.drawable.addefaultimg2);
                holdView.image2.setTag((((QuesAskImage) question.getOptions().get(1)).getDesc()));

                holdView.image3.setVisibility(View.VISIBLE);
                loadImage(((QuesAskImage) question.getOptions().get(2)).getDesc(), holdView.image3,2,R.drawable.addefaultimg2);
                holdView.image3.setTag((((QuesAskImage) question.getOptions().get(2)).getDesc()));
            }
        }

        // Listeners are set on all three thumbnails on every bind. Each one carries the question
        // and the row position, and opens the viewer at index 0, 1 or 2.
        holdView.image1.setOnClickListener(new FirstImageClickListener(this,question,position));

        holdView.image2.setOnClickListener(new SecondImageClickListener(this,question,position));

        holdView.image3.setOnClickListener(new ThirdImageClickListener(this,question,position));

        return convertView;
    }
}
