/*
 * Caches the name, amount and date views of one recharge row for reuse by RechargeAdapter.
 */
package com.telsario.edu.stu.adapter;

import android.widget.TextView;

class RechargeViewHolder {

    TextView name;
    TextView beans;
    TextView date;

    final RechargeAdapter adapter;

    RechargeViewHolder(RechargeAdapter adapter) {

        this.adapter = adapter;
    }
}
