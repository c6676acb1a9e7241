/*
 * Handles a package click: it marks the position selected in the adapter and stores that item's
 * price in the fragment.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.ArticleInfo;

class PackageItemClickListener implements AdapterView.OnItemClickListener {

	final MonthPackageFragment fragment;

	PackageItemClickListener(MonthPackageFragment monthpackagefragment) {
		fragment = monthpackagefragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long row) {
		fragment.adapter.setSelectedPosition(position);
		ArticleInfo articleInfo = fragment.adapter.getItemAt(position);
		// The item's link field is parsed as the integer price; a non-numeric value makes parseInt
		// throw.
		fragment.selectedPrice = Integer.parseInt(articleInfo.getLink());
	}
}
