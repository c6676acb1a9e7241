/*
 * Lists service packages held as ContactInfo objects, reusing its fields. Phone holds the package
 * name, postcode says whether uses are limited, address holds the uses left, and fax and website
 * hold the two ends of the date range. getView recycles rows through a ServicePackageViewHolder
 * tag and formats a count label and a date range for each entry.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.ContactInfo;

import java.util.List;

public class ServicePackageAdapter extends BaseAdapter {
    private Context context;
    private List items;

    public ServicePackageAdapter(Context context) {

        this.context = context;
    }

    public void setItems(List items) {

        // Null is accepted and makes the list empty. The change is announced at once.
        this.items = items;

        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns null only when no list is set. A position outside the list still throws.
        return this.items != null ? (ContactInfo)this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServicePackageViewHolder holdView;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_package_items, null);

            holdView = new ServicePackageViewHolder(this);

            holdView.name = (TextView)convertView.findViewById(R.id.name);
            holdView.countLabel = (TextView)convertView.findViewById(R.id.countLabel);
            holdView.dateRange = (TextView)convertView.findViewById(R.id.date);

            convertView.setTag(holdView);
        } else {

            holdView = (ServicePackageViewHolder) convertView.getTag();
        }

        // title
        String title = ((ContactInfo)this.items.get(position)).getPhone();

        holdView.name.setText(title);

        // countlimit
        String countlimit = ((ContactInfo)this.items.get(position)).getPostcode();
        String residualCount = ((ContactInfo)this.items.get(position)).getAddress();

        // Only "no" and "yes" set the label. Any other value leaves whatever text a recycled row
        // already showed.
        if("no".equals(countlimit)){
            holdView.countLabel.setText("不限次数");
        }else if("yes".equals(countlimit)){
            // With "yes", the address value is wrapped in fixed text, so "3" shows as the
            // remaining-uses text for 3.
            holdView.countLabel.setText("剩余"+residualCount+"次");
        }

        String available = ((ContactInfo)this.items.get(position)).getFax();
        String deadline = ((ContactInfo)this.items.get(position)).getWebsite();
        // Removes the time part after the last space. A date with no space is shown as it is.
        if (available.lastIndexOf(" ") >= 0) available = available.substring(0,available.lastIndexOf(" "));
        if (deadline.lastIndexOf(" ") >= 0) deadline = deadline.substring(0,deadline.lastIndexOf(" "));
        // Both fields must be non-null. For example, "a 1" and "b 2" display as (a-b).
        holdView.dateRange.setText("("+available+"-"+deadline+")");

        return convertView;
    }
}
