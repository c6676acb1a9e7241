/*
 * Renders the first comment of a question once the comment list arrives, and sets the share button
 * from the activity's shareReady flag. Nothing happens while the activity is finishing; every
 * other path hides listContainer first. With no comments, pending is cleared and the comment views
 * are hidden. With comments, pending is set, the first comment is shown, and its avatar is fetched
 * by AvatarLoadRunnable on a new thread.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.PageProgress;
import com.telsario.edu.stu.data.ScoreItem;
import com.telsario.edu.stu.network.api.CommentListListener;

class CommentListCallback implements CommentListListener {
    final QuestionDetailCallback owner;

    CommentListCallback(QuestionDetailCallback questionDetailCallback) {
        this.owner = questionDetailCallback;
    }

    @Override
    public void onCommentList(PageProgress data, boolean hasError) {
        if (!this.owner.activity.isFinishing()) {
            this.owner.activity.listContainer.setVisibility(View.GONE);
            // Null data, a null item list and an empty list all count as no comments.
            if (data == null || data.getItems() == null || data.getItems().size() <= 0) {
                this.owner.activity.pending = false;
                this.owner.activity.emptyView.setVisibility(View.GONE);
                this.owner.activity.shareButton.setImageResource(R.drawable.video_actbtn_copystudy_checked);
                this.owner.activity.shareButton.setEnabled(true);
                // With no comments, an owner (shareReady) gets the share button enabled, checked
                // and visible; others get it disabled and hidden.
                if (this.owner.activity.shareReady) {
                    this.owner.activity.shareButton.setImageResource(R.drawable.video_actbtn_copystudy_checked);
                    this.owner.activity.shareButton.setEnabled(true);
                    this.owner.activity.shareButton.setVisibility(View.VISIBLE);
                } else {
                    this.owner.activity.shareButton.setImageResource(R.drawable.video_actbtn_copystudy_disabled);
                    this.owner.activity.shareButton.setEnabled(false);
                    this.owner.activity.shareButton.setVisibility(View.GONE);
                }
                return;
            }
            // Only the first item is shown. Its score is halved for the rating bar, so 7 becomes
            // 3.5 stars, and its remark and time fill the two text views.
            ScoreItem firstComment = (ScoreItem) data.getItems().get(0);
            this.owner.activity.pending = true;
            this.owner.activity.emptyView.setVisibility(View.VISIBLE);
            ((RatingBar) this.owner.activity.emptyView.findViewById(R.id.comment_score)).setRating(firstComment.getScore() / 2.0f);
            ((TextView) this.owner.activity.emptyView.findViewById(R.id.comment_message)).setText(firstComment.getRemark());
            ((TextView) this.owner.activity.emptyView.findViewById(R.id.comment_time)).setText(firstComment.getTime());
            // The download runs on a separate thread, and the bitmap reaches the screen through
            // the activity's UI handler.
            new Thread(new AvatarLoadRunnable(this, firstComment)).start();
            // With comments present the share button is always disabled; shareReady only decides
            // whether it stays visible.
            if (this.owner.activity.shareReady) {
                this.owner.activity.shareButton.setImageResource(R.drawable.video_actbtn_copystudy_disabled);
                this.owner.activity.shareButton.setEnabled(false);
                this.owner.activity.shareButton.setVisibility(View.VISIBLE);
                return;
            }
            this.owner.activity.shareButton.setImageResource(R.drawable.video_actbtn_copystudy_disabled);
            this.owner.activity.shareButton.setEnabled(false);
            this.owner.activity.shareButton.setVisibility(View.GONE);
        }
    }
}
