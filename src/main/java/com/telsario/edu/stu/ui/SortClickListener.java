/*
 * Handles a tap in AllAskFragment's second filter list. Only the tapped LabelValueItem is marked
 * selected, and its label becomes subjectId; unlike FilterClickListener, it starts no reload.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.telsario.edu.stu.data.LabelValueItem;

class SortClickListener implements OnItemClickListener {

    final AllAskFragment fragment;

    SortClickListener(AllAskFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < fragment.filterItems.size(); i++) {
            if (i == position) {
                ((LabelValueItem) fragment.filterItems.get(i)).setSelected(true);
            } else {
                ((LabelValueItem) fragment.filterItems.get(i)).setSelected(false);
            }
        }
        // 设置可选筛选标识
        fragment.subjectId = ((LabelValueItem) fragment.filterItems.get(position)).getLabel();
        // The first entry, added by SortLoadHandler, has an empty label, so choosing it sets
        // subjectId to "".
        fragment.yearAdapter.setItems(fragment.filterItems);
    }

}
