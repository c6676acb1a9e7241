/*
 * Returns the tapped school to the caller as the "school" extra with RESULT_OK and closes the
 * picker.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.app.Activity;

import com.telsario.edu.stu.data.TitledContent;

class SchoolPickClickListener implements AdapterView.OnItemClickListener {
    final SchoolActivity activity;

    SchoolPickClickListener(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps before any page has loaded, and positions at or past the item count, such as the
        // footer row after the last item, are ignored.
        if (this.activity.pageInfo != null && position < this.activity.pageInfo.getItems().size()) {
            TitledContent schoolItem = (TitledContent) this.activity.pageInfo.getItems().get(position);
            Intent i = new Intent();
            i.putExtra("school", schoolItem);
            this.activity.setResult(Activity.RESULT_OK, i);
            this.activity.finish();
        }
    }
}
