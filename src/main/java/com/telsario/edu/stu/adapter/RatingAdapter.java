/*
 * Lists ScoreItem records as rows of remark text, a star rating and a time, keeping each row's
 * three views in a RatingHolder stored as its tag. setItems replaces the list and redraws.
 * getCount is zero with no list, while getItem expects one to be set.
 */
package com.telsario.edu.stu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsario.edu.stu.data.ScoreItem;

import java.util.List;
import com.telsario.edu.stu.R;

public class RatingAdapter extends BaseAdapter
{
    @SuppressWarnings("unused")
    public static final String TAG = RatingAdapter.class.getSimpleName();
    
    private Activity activity = null;
    private LayoutInflater inflater = null;
    private List items = null;
    
    
    
    public RatingAdapter(Activity activity)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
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
        RatingHolder holder = null;
        
        if (convertView == null)
        {
            // Inflated only when no recycled row is offered, so lookups by id run once per row
            // view.
            convertView = this.inflater.inflate(R.layout.layout_mycomment_item, null);
            
            holder = new RatingHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.tvAddTime);
            holder.subtitle = (TextView) convertView.findViewById(R.id.content);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (RatingHolder) convertView.getTag();
        }
        
        ScoreItem item = (ScoreItem) this.items.get(position);
        // The view held as title shows the remark, and the one held as subtitle shows the time.
        holder.title.setText(item.getRemark());
        // The score is halved for the star bar, so a score of 7 shows as 3.5 stars.
        holder.ratingBar.setRating(item.getScore() / 2.0f);
        holder.subtitle.setText(item.getTime());
                
        return convertView;
    }
}
