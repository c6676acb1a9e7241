/*
 * Lists QuestionInfo records as homework rows showing an image, subject, stem, answer, a type
 * label, choices, difficulty and an answered icon. Row images come from a BitmapCache; when the
 * cache cannot answer at once, the row shows a default picture and HomeworkImageLoadListener later
 * finds the image view in listView by its tag. getCount is zero while no list is set, but getItem
 * reads the list directly, so it must only be called once a list is in place.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.data.QuestionInfo;
import com.telsario.edu.stu.widget.BitmapCache;
import com.loopj.android.image.SmartImageView;

import java.util.List;
import com.telsario.edu.stu.R;

public class HomeworkAdapter extends BaseAdapter
{
    @SuppressWarnings("unused")
    public static final String TAG = HomeworkAdapter.class.getSimpleName();
    
    private Activity activity = null;
    private LayoutInflater inflater = null;
    private List items = null;
    
    private BitmapCache imageLoader;
    
    /**
     * Package-visible so HomeworkImageLoadListener can search it for tagged image views.
     */
    ListView listView;
    
    
    
    public HomeworkAdapter(Activity activity, ListView listView)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.listView = listView;        
        this.imageLoader = new BitmapCache();
    }
    
    
    public void setItems(List source)
    {
        this.items = source;
        notifyDataSetChanged();
    }
    
    
    @Override
    public int getCount()
    {
        return this.items == null ? 0 : this.items.size();
    }

    
    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {        
        HomeworkHolder holder = null;
        
        if (convertView == null)
        {
            // Inflated only for a fresh row; the holder stored as its tag lets recycled rows skip
            // the eight lookups by id.
            convertView = this.inflater.inflate(R.layout.layout_mycollect_item, null);
            
            holder = new HomeworkHolder(this);
            holder.image = (SmartImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            holder.stem = (TextView) convertView.findViewById(R.id.classes);
            holder.difficulty = (TextView) convertView.findViewById(R.id.sub);
            holder.typeLabel = (TextView) convertView.findViewById(R.id.type);
            holder.choices = (TextView) convertView.findViewById(R.id.time);
            holder.date = (TextView) convertView.findViewById(R.id.content);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.tagimg);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (HomeworkHolder) convertView.getTag();
        }
        
        QuestionInfo item = (QuestionInfo) items.get(position);
        // The tag joins the image path and the row position, e.g. "a.png" at row 3 gives "a.png3";
        // the listener rebuilds the same string from its path and index, so rows sharing one image
        // still get distinct tags.
        holder.image.setTag(item.getChapter() + position);
        
        // An empty chapter path means there is no image to load, so the default picture is shown
        // directly.
        if (!item.getChapter().equals(""))
        {
            Bitmap bitmap = this.imageLoader.loadBitmapAsync(item.getChapter(), position, 
                    new HomeworkImageLoadListener(this));
            
            // A non-null bitmap is already available; null leaves the default picture until the
            // listener supplies the bitmap.
            if (bitmap != null)
            {
                holder.image.setImageBitmap(bitmap);
            }
            else
            {
                holder.image.setImageResource(R.drawable.default_stu);
            }
        }
        else
        {
            holder.image.setImageResource(R.drawable.default_stu);
        }
        
        holder.title.setText(item.getSubject());
        holder.stem.setText(item.getStem());
        holder.difficulty.setText(item.getAnswer());
        
        // "question" in any letter case picks the first type label; any other explanation picks
        // the second.
        if ("question".equalsIgnoreCase(item.getExplanation()))
        {
            holder.typeLabel.setText("提问");
        }
        else
        {
            holder.typeLabel.setText("检查作业");
        }
                
        holder.choices.setText(item.getChoices());
        holder.date.setText(item.getDifficulty());
        
        // The answered flag chooses between the two status icons.
        if (item.isAnswered())
        {
            holder.statusIcon.setImageResource(R.drawable.confirm1);
        }
        else
        {
            holder.statusIcon.setImageResource(R.drawable.confirm);
        }
        
        return convertView;
    }
}
