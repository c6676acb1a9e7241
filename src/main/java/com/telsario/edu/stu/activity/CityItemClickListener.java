/*
 * Reacts to a city picked in MoreTchActivity. The city's name becomes cityCode, and the grade and
 * subject choices for the old city are cleared and reloaded. The teacher list then restarts from
 * page 1 under the new filters.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.ItemRecord;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final MoreTchActivity activity;
    final List items;

    CityItemClickListener(MoreTchActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, and a null or empty list ignores the click.
        if (items != null && items.size() > 0) {
            activity.cityCode = ((ItemRecord) items.get(position)).getName();
            // The grade filter is emptied and its label reset to all grades, while subjectCode
            // keeps its old value.
            activity.gradeCode = "";
            activity.subjectItems = null;
            //重新加载年级、科目列表
            activity.loadGradeAndSubject(activity.cityCode);
            activity.cityText.setText(((ItemRecord) items.get(position)).getLabel());
            activity.gradeText.setText(activity.getString(R.string.all_grades));
            //重置当前页数
            activity.currentPage = 1;
            //重新加载老师
            activity.loadTeachers(activity.cityCode, activity.gradeCode, activity.subjectCode, activity.currentPage);
            //重置老师列表
            activity.reloadTeachers();
        }
    }
}
