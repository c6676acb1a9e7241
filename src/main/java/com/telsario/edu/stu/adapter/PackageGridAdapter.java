/*
 * Fills a GridView with one package image per ContactInfo entry. getView derives a package type
 * from the phone field, tags the image with the email field and asks a BitmapCache for the bitmap
 * at that address. A cached bitmap is shown at once. Otherwise a built-in drawable chosen by the
 * name field stands in, and PackageImageCallback later finds the image again by its tag in
 * gridView, which is why that field is package-visible.
 */
package com.telsario.edu.stu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.ContactInfo;
import com.telsario.edu.stu.widget.BitmapCache;

import java.util.List;

public class PackageGridAdapter extends BaseAdapter {

    GridView gridView;
    private Context context;
    private LayoutInflater inflater;
    private List items;

    private BitmapCache imageLoader;

    public PackageGridAdapter(Context context, GridView gridView) {

        this.context = context;
        this.gridView = gridView;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new BitmapCache();

    }

    /**
     * A null list keeps the previous items, but the grid is still told to redraw.
     */
    public void setItems(List items) {

        if(items != null) {

            this.items = items;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the Integer 0 rather than null when no list has been set.
        return this.items == null ? 0 : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int packageType = 0;

        // A new view is inflated on every call; convertView is not reused.
        View layView = this.inflater.inflate(R.layout.grid_package_sms, null);
        ImageView myImage = (ImageView) layView.findViewById(R.id.myImage);

        // packageType stays 0 unless the phone field equals the second string. It is passed to the
        // loader in the position slot and comes back to PackageImageCallback, which uses it to
        // pick the fallback drawable.
        if("普通包月".equals(((ContactInfo)this.items.get(position)).getPhone())){
            packageType = 0;
        }else if("超级包月".equals(((ContactInfo)this.items.get(position)).getPhone())){
            packageType = 1;
        }

        // The tag lets the callback find this image by its email value once loading ends.
        myImage.setTag(((ContactInfo)this.items.get(position)).getEmail());

        if (!"".equals(this.items.get(position))) {

            Bitmap bitmap = this.imageLoader.loadBitmapAsyncToView(((ContactInfo)this.items.get(position)).getEmail(),myImage,packageType,new PackageImageCallback(this));

            if (bitmap != null) {
                myImage.setImageBitmap(bitmap);
            } else {

                // The name field must parse as an integer. The values 0 and 1 pick the two
                // drawables; any other value leaves the freshly inflated image as it is.
                if((Integer.parseInt(((ContactInfo)this.items.get(position)).getName())) == 0){
                    myImage.setImageResource(R.drawable.normal_month_package_open);
                }else if((Integer.parseInt(((ContactInfo)this.items.get(position)).getName())) == 1){
                    myImage.setImageResource(R.drawable.super_month_package_open);
                }
            }
        }else{
            if((Integer.parseInt(((ContactInfo)this.items.get(position)).getName())) == 0){
                myImage.setImageResource(R.drawable.normal_month_package_open);
            }else if((Integer.parseInt(((ContactInfo)this.items.get(position)).getName())) == 1){
                myImage.setImageResource(R.drawable.super_month_package_open);
            }
        }
        return layView;
    }
}
