/*
 * Fills the purchased-card list once loaded: a result whose owner account is "1" shows or hides
 * the no-card panel by item count and gives the items to the adapter, anything else shows a
 * failure toast.
 */
package com.telsario.edu.stu.ui;

import android.view.View;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.ItemSet;
import com.telsario.edu.stu.network.api.PackageListListener;
import com.telsario.edu.stu.util.CommonUtils;

class PurchasedCardsCallback implements PackageListListener{
	final PurchasedCardsFragment owner;
	
	PurchasedCardsCallback(PurchasedCardsFragment owner){
		this.owner = owner;
	}

	@Override
	public void onPackagesLoaded(ItemSet itemSet, boolean result) {
		if(itemSet!=null && "1".equals(itemSet.getOwner().getAccount())) {
			if(itemSet.getItems().size()==0){
				owner.rootView.findViewById(R.id.rl_no_card).setVisibility(View.VISIBLE);
				CommonUtils.showToast(owner.activity, "您未购买任何提问卡！");
			}else{
				owner.rootView.findViewById(R.id.rl_no_card).setVisibility(View.GONE);
			}
			owner.adapter.setItems(itemSet.getItems());
		} else {
			CommonUtils.showToast(owner.activity, "请求数据失败！");
		}
		// Runs on every path, closing the loading indicator that loadCards opened.
		CommonUtils.dismissLoading();
	}

	
}
