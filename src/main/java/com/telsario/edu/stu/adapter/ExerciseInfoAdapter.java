/*
 * Feeds a list of QuestionInfo records into a list view, one row per record, drawing each row from
 * a fixed layout whose three text views are cached in an ExerciseInfoHolder stored as the row's
 * tag. setItems swaps the list and asks the view to redraw. getCount reports zero until a list is
 * set, so getView is only reached once items is non-null.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.edu.stu.data.QuestionInfo;

import java.util.List;
import com.telsario.edu.stu.R;

public class ExerciseInfoAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Raw list read as QuestionInfo in getView; null until setItems is called.
     */
    private List items = null;

    
    
    public ExerciseInfoAdapter(Context context)
    {
        this.context = context;
    }

    
    public void setItems(List items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    
    @Override
    public int getCount()
    {
        if (this.items != null)
        {
            return this.items.size();
        }
        else
        {
            return 0;
        }
    }

    
    @Override
    public Object getItem(int index)
    {
        if (this.items != null)
        {
            return this.items.get(index);
        }
        else
        {
            return null;
        }
    }

    
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ExerciseInfoHolder holder = null;
        
        if (convertView == null)
        {
            // Inflates only when no recycled row is offered; recycled rows reuse the holder from
            // their tag, so the lookups by id run once per row view.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_orderlist_item, null);
            holder = new ExerciseInfoHolder(this);
            
            holder.label = (TextView) convertView.findViewById(R.id.tvType);
            holder.detail = (TextView) convertView.findViewById(R.id.tvBean);
            holder.answer = (TextView) convertView.findViewById(R.id.tvTime);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (ExerciseInfoHolder) convertView.getTag();
        }
        
        // The explanation field picks the label: "question" in any letter case gives the first
        // label, and anything else, null included, gives the second.
        if ("question".equalsIgnoreCase(((QuestionInfo) this.items.get(position)).getExplanation()))
        {
            holder.label.setText("提问：");
        }
        else
        {
            holder.label.setText("检查作业：");
        }
        
        String data = ((QuestionInfo) this.items.get(position)).getKnowledge();
                
        // The knowledge value is shown with a fixed suffix appended after it.
        holder.detail.setText(data + "魔豆");
        data = ((QuestionInfo) this.items.get(position)).getChoices();
        holder.answer.setText(data);
        
        return convertView;
    }
}
