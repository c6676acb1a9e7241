/*
 * Shows a grid of six icons, each a different way to earn beans. EarnBeanItemClickListener hands
 * the tapped position to openOffer. The icon order in initIcons must match the case order in
 * openOffer, because the grid position is the only link between them.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cn.dm.android.DMOfferWall;
import cn.waps.AppConnect;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.ConditionChecks;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.UserState;
import com.telsario.edu.stu.adapter.ImageListAdapter;
import com.winad.android.offers.AdManager;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.offers.OffersManager;

public class EarnBeanActivity extends BaseActivity implements View.OnClickListener {
	private GridView gridView;
	private ImageListAdapter adapter;
	/**
	 * Drawable resource ids, in grid order.
	 */
	private List iconIds;

	private void initIcons() {
		iconIds = new ArrayList();
		iconIds.add(R.drawable.add_bean_qu_dian);
		iconIds.add(R.drawable.add_bean_you_ji_jia_zhang);
		iconIds.add(R.drawable.add_bean_yi_dong_shang_dian);
		iconIds.add(R.drawable.add_bean_wan_peng);
		iconIds.add(R.drawable.add_task_wan_peng);
		iconIds.add(R.drawable.add_task_mo_dou);
	}

	/**
	 * Position 0 opens the in-app task screen, 1 to 4 open third-party offer walls, and 5 calls
	 * ConditionChecks.check with a null state. Any other position does nothing.
	 */
	void openOffer(int pos) {
		switch (pos) {
		case 0:
			DoTasksActivity.start(mActivity);
			break;
		case 1:
			OffersManager.getInstance(this).showOffersWall();
			break;
		case 2:
			DMOfferWall.getInstance(this).showOfferWall(this);
			break;
		case 3:
			AdManager.showAdOffers(this);
			break;
		case 4:
			// This wall is given the current user's id from BaseApplication.
			AppConnect.getInstance(this).showOffers(this,
					BaseApplication.getUserAccount().getUserId());
			break;
		case 5:
			ConditionChecks.check((UserState) null);
			break;
		}
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, EarnBeanActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_beans);
		gridView = (GridView) this.findViewById(R.id.gv_add_bean);
		initIcons();
		adapter = new ImageListAdapter(this);
		adapter.setItems(iconIds);
		gridView.setAdapter(adapter);

		// In this layout the back image is iv_back, not btn_back as on the other screens.
		this.findViewById(R.id.iv_back).setOnClickListener(this);

		gridView.setOnItemClickListener(new EarnBeanItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBack();
			break;
		}
	}

}
