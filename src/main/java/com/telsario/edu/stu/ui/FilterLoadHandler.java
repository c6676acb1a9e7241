/*
 * Fills AllAskFragment's subject filter list from a fresh, non-empty grade list. It puts an added
 * entry first and marks it read, so that entry starts as the chosen one.
 */
package com.telsario.edu.stu.ui;

import java.util.List;

import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.GradeListCallback;

class FilterLoadHandler implements GradeListCallback {

    final AllAskFragment fragment;

    FilterLoadHandler(AllAskFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onGradeListLoaded(List items, boolean local) {
        if (items != null && !local && items.size() > 0) {
            // The empty title is the category FilterClickListener passes on when this entry is
            // tapped, while "全部" is the body text.
            Notice n = new Notice();
            n.setTitle("");
            n.setBody("全部");
            fragment.resultItems.add(n);
            fragment.resultItems.addAll(items);
            ((Notice) fragment.resultItems.get(0)).setRead(true);
            fragment.subjectAdapter.setItems(fragment.resultItems);
        }
    }

}
