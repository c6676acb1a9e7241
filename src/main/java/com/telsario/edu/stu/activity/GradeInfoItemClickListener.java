/*
 * Returns the tapped grade notice to the calling activity as its result and closes the picker.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.app.Activity;

import com.telsario.edu.stu.data.Notice;

class GradeInfoItemClickListener implements AdapterView.OnItemClickListener
{

    GradeInfoItemClickListener(GradeInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // An empty list means no data has loaded yet, so taps do nothing.
        if(activity.noticeList.size() == 0)
        {
            return;
        } else
        {
            Notice notice = (Notice)activity.noticeList.get(i);
            Intent intent = new Intent();
            // putExtra only accepts Notice here if it is Serializable or Parcelable. The caller
            // reads it back under the key "grade".
            intent.putExtra("grade", notice);
            // RESULT_OK tells the caller a choice was made. Leaving the screen any other way
            // returns without this intent.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        }
    }

    final GradeInfoActivity activity;
}
