/*
 * Downloads the avatar bitmap for one comment off the UI thread and hands it to the activity's UI
 * handler in a message. CommentListCallback starts it on a new thread.
 */
package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.telsario.edu.stu.data.ScoreItem;

class AvatarLoadRunnable implements Runnable {
    final ScoreItem comment;
    final CommentListCallback owner;

    AvatarLoadRunnable(CommentListCallback commentListCallback, ScoreItem scoreItem) {
        this.owner = commentListCallback;
        this.comment = scoreItem;
    }

    @Override
    public void run() {
        Bitmap bitmap = this.owner.owner.activity.downloadBitmap(this.comment.getCode());
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bmp", bitmap);
        msg.setData(bundle);
        // The bitmap travels under key "bmp" with what code 3, and the UI handler must match both.
        msg.what = 3;
        this.owner.owner.activity.uiHandler.sendMessage(msg);
    }
}
