/*
 * Receives the "wosdk" pay options requested by PayChannelFragment and shows the wo row and its
 * title only for a fresh result with at least one item. A cached, empty or missing result hides
 * both.
 */
package com.telsario.edu.stu.ui;

import android.view.View;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.TreeNode;
import com.telsario.edu.stu.network.api.PayCallback;
import com.telsario.edu.stu.util.CommonUtils;

class WoPayLoadHandler implements PayCallback {

    final PayChannelFragment fragment;

    WoPayLoadHandler(PayChannelFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onLoaded(TreeNode data, boolean local) {
        CommonUtils.dismissLoading();
        if (data != null && !local && data.items != null && data.items.size() > 0) {
            // Clearing first keeps a repeated result from doubling entries in payItems, the list
            // onClick hands to WoplusActivity.
            fragment.payItems.clear();
            fragment.payItems.addAll(data.items);
            fragment.woView.setVisibility(View.VISIBLE);
            fragment.rootView.findViewById(R.id.wo_pay_title).setVisibility(View.VISIBLE);
        } else {
            fragment.rootView.findViewById(R.id.wo_pay_title).setVisibility(View.GONE);
            fragment.woView.setVisibility(View.GONE);
        }

    }

}
