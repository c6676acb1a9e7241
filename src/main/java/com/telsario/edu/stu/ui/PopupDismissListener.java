/*
 * When AllAskFragment's popup closes, clears the selected state of its retryButton.
 */
package com.telsario.edu.stu.ui;

import android.widget.PopupWindow.OnDismissListener;

class PopupDismissListener implements OnDismissListener {

    final AllAskFragment fragment;

    PopupDismissListener(AllAskFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onDismiss() {
        fragment.retryButton.setSelected(false);
    }

}
