/*
 * Stores a loaded image in one of three photo slots on the activity, chosen by photoSlotIndex. The
 * result must be a two-element vector: the bitmap at index 0, and at index 1 a value whose string
 * form becomes that slot's URL. Filling slot 0 or 1 makes the next slot's view visible, so the
 * slots open in order.
 */
package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.ImageCallback;

import java.util.Vector;

class CheckImageLoadListener implements ImageCallback {
    final ICheckToTchActivity activity;

    CheckImageLoadListener(ICheckToTchActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onImageLoaded(Vector vector, ImageView imageView) {
        try {
            // The indicator is hidden before any check, so it goes away on success, on a bad
            // result and on an exception alike.
            CommonUtils.dismissLoading();
            if (vector != null && vector.size() == 2) {
                switch (this.activity.photoSlotIndex) {
                    case 0:
                        this.activity.photoSlotOneView.setImageBitmap((Bitmap) vector.get(0));
                        this.activity.photoOne = (Bitmap) vector.get(0);
                        this.activity.photoUrlOne = vector.get(1).toString();
                        this.activity.photoSlotTwoView.setVisibility(View.VISIBLE);
                        return;
                    case 1:
                        this.activity.photoSlotTwoView.setImageBitmap((Bitmap) vector.get(0));
                        this.activity.photoTwo = (Bitmap) vector.get(0);
                        this.activity.photoUrlTwo = vector.get(1).toString();
                        this.activity.photoSlotThreeView.setVisibility(View.VISIBLE);
                        return;
                    case 2:
                        this.activity.photoSlotThreeView.setImageBitmap((Bitmap) vector.get(0));
                        this.activity.photoThree = (Bitmap) vector.get(0);
                        this.activity.photoUrlThree = vector.get(1).toString();
                        return;
                    // A slot index outside 0 to 2 returns here with no toast and no stored image.
                    default:
                        return;
                }
            }
            CommonUtils.showToast(this.activity.mContext, "图片加载出错");
        } catch (Exception e) {
            CommonUtils.showToast(this.activity.mContext, "图片加载出错");
        }
    }
}
