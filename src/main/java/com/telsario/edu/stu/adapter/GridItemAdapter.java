/*
 * Shows ArticleInfo records as selectable grid cells, each with a title, a value with a fixed
 * suffix, an image loaded through a BitmapCache, and a checked look driven by the item's read
 * flag. The read flag doubles as selection: setSelectedPosition clears it on every item and sets
 * it on one, and getSelectedItem returns the first flagged item. Images that are not cached yet
 * arrive later through GridImageLoadListener, which finds the cell by the tag set in getView.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsario.edu.stu.data.ArticleInfo;
import com.telsario.edu.stu.widget.BitmapCache;
import com.telsario.edu.stu.widget.MyGridView;

import java.util.List;
import com.telsario.edu.stu.R;

public class GridItemAdapter extends BaseAdapter
{   
    /**
     * Package-visible so GridImageLoadListener can search it for the tagged image view.
     */
    MyGridView gridView;
    private List items;    
    private Context context;    
    private BitmapCache imageLoader;
    
    
    
    public GridItemAdapter(Context context, MyGridView listView)
    {
        super();
        this.context = context;
        this.gridView = listView;
        this.imageLoader = new BitmapCache();
    }


    public ArticleInfo getSelectedItem()
    {
        if ((this.items != null) && (this.items.size() > 0))
        {
            for (ArticleInfo item : (List<ArticleInfo>) this.items)
            {
                if (item.isRead())
                {
                    return item;
                }
            }
        }
        
        return null;
    }
    
    
    public void setSelectedPosition(int position)
    {
        if (this.items != null)
        {
            // Clearing every flag before setting one keeps at most one item selected; a position
            // outside the list throws after the flags are already cleared.
            for (ArticleInfo item : (List<ArticleInfo>) this.items)
            {
                item.setRead(false);
            }
            
            ((ArticleInfo) this.items.get(position)).setRead(true);
            notifyDataSetChanged();
        }
    }
    
    
    public void setItems(List source)
    {
        // A null or empty list is ignored and the previous items stay shown, so this cannot be
        // used to clear the grid.
        if((source != null) && (source.size() > 0))
        {
            this.items = source;
            notifyDataSetChanged();
        }
    }
    
    
    public ArticleInfo getItemAt(int position)
    {
        if (this.items == null)
        {
            return null;
        }
               
        return (ArticleInfo) this.items.get(position);
    }
    
    
    @Override
    public int getCount()
    {        
        if(this.items != null)
        {
            return this.items.size();
        }
        else
        {
            return 0;
        }
    }

    
    @Override
    public Object getItem(int position)
    {
        // Delegates to getItemAt, which returns null while no list has been set.
        return this.getItemAt(position);
    }

    
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GridItemHolder holder = null;
        
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_choosemonthly_item, null);
            holder = new GridItemHolder(this);
            
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            holder.title = (TextView) convertView.findViewById(R.id.tvHint);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tvBean);
            holder.image = (ImageView) convertView.findViewById(R.id.ivCardType);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ivChecked);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GridItemHolder) convertView.getTag();
        }
        
        ArticleInfo item = (ArticleInfo) this.items.get(position);
        holder.title.setText(item.getSource());
        holder.subtitle.setText(item.getLink() + "魔豆");
        // The tag carries the image path so the load listener can find this cell later; it is
        // reset on every bind so a recycled cell is not matched for its old item.
        holder.image.setTag(item.getDate());
        
        // An empty path skips loading and shows the default background.
        if (!"".equals(item.getDate()))
        {
            Bitmap bitmap = this.imageLoader.loadBitmapAsyncToView(item.getDate(), holder.image, position, new GridImageLoadListener(this));
            
            // A non-null result is an immediate hit; otherwise the default shows until the
            // listener replaces it.
            if (bitmap != null)
            {
                holder.image.setImageBitmap(bitmap);
            }
            else
            {
                holder.image.setImageResource(R.drawable.ic_choosemonthly_defaultbg);
            }
        }
        else
        {
            holder.image.setImageResource(R.drawable.ic_choosemonthly_defaultbg);
        }
        
        // A read item gets the checked background and a visible check icon; others get the normal
        // background with the icon removed from layout.
        if (item.isRead())
        {
            holder.container.setBackgroundResource(R.drawable.ic_choose_monthly_checkedbg);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.container.setBackgroundResource(R.drawable.ic_choose_monthly_normalbg);
            holder.checkIcon.setVisibility(View.GONE);
        }
        
        return convertView;
    }   
}
