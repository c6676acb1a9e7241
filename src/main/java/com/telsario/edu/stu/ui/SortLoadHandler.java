/*
 * Fills AllAskFragment's filterItems from a fresh subject list, first adding a selected entry with
 * an empty label and the value "全部". It then passes the list to yearAdapter; an empty list still
 * adds that leading entry.
 */
package com.telsario.edu.stu.ui;

import java.util.List;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;

class SortLoadHandler implements SubjectListListener {

    final AllAskFragment fragment;

    SortLoadHandler(AllAskFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onSubjectsLoaded(List items, boolean local) {
        if (items != null && !local) {
            LabelValueItem item = new LabelValueItem();
            item.setLabel("");
            item.setValue("全部");
            fragment.filterItems.add(item);
            fragment.filterItems.addAll(items);
            ((LabelValueItem) fragment.filterItems.get(0)).setSelected(true);
            fragment.yearAdapter.setItems(fragment.filterItems);
        }
    }

}
