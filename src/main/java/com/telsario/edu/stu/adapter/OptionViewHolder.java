package com.telsario.edu.stu.adapter;

import android.widget.TextView;

/**
 * Holds the notice row's label view for reuse.
 */
class OptionViewHolder {

    TextView label;

    final OptionListAdapter adapter;

    OptionViewHolder(OptionListAdapter adapter) {

        this.adapter = adapter;
    }
}
