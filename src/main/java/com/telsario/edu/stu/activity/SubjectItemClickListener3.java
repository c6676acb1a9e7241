/*
 * Applies a subject picked in MoreTchActivity. The item's name becomes subjectCode and its label
 * is shown, the city and grade filters stay, and teachers reload from page 1.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import com.telsario.edu.stu.data.ItemRecord;

class SubjectItemClickListener3 implements AdapterView.OnItemClickListener {
    final MoreTchActivity activity;
    final List items;

    SubjectItemClickListener3(MoreTchActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, and a null or empty list ignores the click. currentPage
        // is reset before loadTeachers reads it.
        if (items != null && items.size() > 0) {
            activity.subjectCode = ((ItemRecord) items.get(position)).getName();
            activity.subjectText.setText(((ItemRecord) items.get(position)).getLabel());
            //重置当前页数
            activity.currentPage = 1;
            //重新加载老师
            activity.loadTeachers(activity.cityCode, activity.gradeCode, activity.subjectCode, activity.currentPage);
            //重置老师列表
            activity.reloadTeachers();
        }
    }
}
