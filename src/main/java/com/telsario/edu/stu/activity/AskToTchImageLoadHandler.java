/*
 * Shows a loaded picture on the ask-to-teacher screen. The vector must hold exactly two entries: a
 * bitmap at index 0, which is shown in iv and kept as photoBitmap, and a value at index 1, whose
 * string form becomes questionId. Any other shape, or any exception, shows a load-error toast.
 */
package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.ImageCallback;

import java.util.Vector;

class AskToTchImageLoadHandler implements ImageCallback {
	final IAskToTchActivity activity;
	
	AskToTchImageLoadHandler(IAskToTchActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onImageLoaded(Vector bitmapVector, ImageView iv) {
        try {
            // The loader is hidden before the result is checked, so it also goes away on failure.
            CommonUtils.dismissLoading();
            if (bitmapVector != null && bitmapVector.size() == 2) {
                iv.setImageBitmap((Bitmap) bitmapVector.get(0));
                activity.photoBitmap = (Bitmap) bitmapVector.get(0);
                activity.questionId = bitmapVector.get(1).toString();
            }
            else {
                CommonUtils.showToast(activity.mContext, "图片加载出错");
            }
        }
        catch (Exception e) {
            CommonUtils.showToast(activity.mContext, "图片加载出错");
        }
    }
}
