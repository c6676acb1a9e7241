/*
 * Handles a tap in AllAskFragment's subject filter list. It marks the tapped Notice as read and
 * every other one as unread, resets the second filter choice, and reloads using the tapped entry's
 * title as the category.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.telsario.edu.stu.data.Notice;

class FilterClickListener implements OnItemClickListener {

    final AllAskFragment fragment;

    FilterClickListener(AllAskFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < fragment.resultItems.size(); i++) {
            if (i == position) {
                ((Notice) fragment.resultItems.get(i)).setRead(true);
            } else {
                ((Notice) fragment.resultItems.get(i)).setRead(false);
            }
        }
        fragment.subjectAdapter.setItems(fragment.resultItems);
        // filterItems is the list that SortLoadHandler fills and SortClickListener selects from;
        // clearing it together with subjectId resets that second choice whenever the subject
        // changes.
        fragment.filterItems.clear();
        // 设置可选筛选标识
        fragment.subjectId = "";
        // 设置筛选值
        fragment.category = ((Notice) fragment.resultItems.get(position)).getTitle();
        // The first entry, added by FilterLoadHandler, has an empty title, so picking it reloads
        // with an empty category.
        if ("".equals(fragment.category)) {
            fragment.reloadNewFilter(fragment.category);
        } else {
            fragment.reloadNewFilter(fragment.category);
        }
    }

}
