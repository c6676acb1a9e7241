/*
 * Backs a list of ExpandableItem rows inflated from expandable_item, each showing a price, an
 * optional bean count and a description. setItems supplies the list. getView binds rows through a
 * BeanListHolder stored in the view's tag and uses each item's selected flag to choose enabled or
 * disabled background and text colors. getSelectedItem reads the same list to find the selected
 * entry.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.ExpandableItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BeanListAdapter extends BaseAdapter
{
  LayoutInflater inflater;
  Context context;
  /**
   * Empty until setItems runs, so getCount starts at 0; setItems is the only writer and skips
   * null, so the list is never null.
   */
  private List items = new ArrayList();
  public BeanListAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }
  
  /**
   * Walks the list in order and returns the first item with selected set; returns null when the
   * list is empty or nothing is selected.
   */
  public ExpandableItem getSelectedItem()
  {
    if ((this.items != null) && (this.items.size() > 0))
    {
      Iterator iterator = this.items.iterator();
      while (iterator.hasNext())
      {
    	  ExpandableItem item = (ExpandableItem)iterator.next();
        if (item.selected)
          return item;
      }
    }
    return null;
  }

	public ExpandableItem getItemAt(int i) {
		return (ExpandableItem) items.get(i);
	}

	/**
	 * Null is ignored and the previous list stays. The given list object is kept by reference, so
	 * the caller's later edits appear on the next redraw.
	 */
	public void setItems(List items) {
		if (items != null) {
			this.items = items;
			this.notifyDataSetChanged();
		}
	}
  
  public int getCount()
  {
    return this.items.size();
  }
  
  public Object getItem(int position)
  {
    return getItemAt(position);
  }
  
  /**
   * Ids equal positions and are not tied to the items.
   */
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup viewGroup)
  {
	  BeanListHolder holder;
    if (convertView == null)
    {
      holder = new BeanListHolder(this);
      convertView = this.inflater.inflate(R.layout.expandable_item, null);
      holder.priceText = ((TextView)convertView.findViewById(R.id.price_item_text));
      holder.beanText = ((TextView)convertView.findViewById(R.id.bean_item_text));
      holder.descText = ((TextView)convertView.findViewById(R.id.save_item_text));
      holder.background = ((RelativeLayout)convertView.findViewById(R.id.expandable_item_background));
      // Storing the holder in the tag lets recycled rows reuse the found views.
      convertView.setTag(holder);
    }
    else
    {
    	holder = ((BeanListHolder)convertView.getTag());
    }
    ExpandableItem item = getItemAt(position);
    // The integer in iconUrl is divided by 100 with the remainder dropped, so "999" shows "9元".
    // Text that is not a number makes parseInt throw NumberFormatException.
    if (!item.iconUrl.equals(""))
    	holder.priceText.setText(Integer.parseInt(item.iconUrl)/100 + "元");
    
    // With no subtitle the bean text is blanked; subtitle "12" gives "(12魔豆)".
    if (TextUtils.isEmpty(item.subtitle))
      holder.beanText.setText("");
    else
    	holder.beanText.setText("(" + item.subtitle + "魔豆)");
    holder.descText.setText(item.tag);
    // Selection recolors the price and bean texts only, never the description.
    if (item.selected)
    {
      holder.background.setBackgroundResource(R.drawable.expandable_item_enabled_background);
      ColorStateList colorStateList = this.context.getResources().getColorStateList(R.color.expandable_item_text_enabled);
      holder.priceText.setTextColor(colorStateList);
      holder.beanText.setTextColor(colorStateList);
    }
    else
    {
    	holder.background.setBackgroundResource(R.drawable.expandable_item_disabled_background);
      ColorStateList colorStateList = this.context.getResources().getColorStateList(R.color.expandable_item_text_disabled);
      holder.priceText.setTextColor(colorStateList);
      holder.beanText.setTextColor(colorStateList);
    }
    return convertView;
  }
  
}
