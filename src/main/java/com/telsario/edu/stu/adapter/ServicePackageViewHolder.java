/*
 * Caches the name, count label and date range views of one package row so ServicePackageAdapter
 * can rebind recycled rows.
 */
package com.telsario.edu.stu.adapter;

import android.widget.TextView;

class ServicePackageViewHolder {

    TextView name;
    TextView countLabel;
    TextView dateRange;


    final ServicePackageAdapter adapter;

    ServicePackageViewHolder(ServicePackageAdapter adapter) {

        this.adapter = adapter;
    }
}
