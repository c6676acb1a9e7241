/*
 * Loads a bitmap off the main thread through the guide screen and places it in an ImageView. The
 * view must be bound with bindImageView before the task finishes, because showImage uses it
 * without a null check.
 */
package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

public class GuideImageLoadTask extends AsyncTask
{

    public GuideImageLoadTask(GuideActivity activity)
    {
        this.activity = activity;
    }

    private void setImageView(ImageView imageview)
    {
        imageView = imageview;
    }

    // lets the guide screen set the target view of a task
    static void bindImageView(GuideImageLoadTask task, ImageView imageview)
    {
        task.setImageView(imageview);
    }

    protected Bitmap loadImage(Integer... integers)
    {
        // Only the first parameter is used. It is handed unchanged to the activity's loadBitmap.
        return activity.loadBitmap(integers[0]);
    }

    protected void showImage(Bitmap bitmap)
    {
        // Runs on the main thread through onPostExecute, so touching the view here is allowed.
        imageView.setImageBitmap(bitmap);
        super.onPostExecute(bitmap);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return loadImage((Integer[])params);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showImage((Bitmap)obj);
    }

    private ImageView imageView;
    final GuideActivity activity;
}
