/*
 * Lets the user pick a monthly package from a grid and order it. The list is requested when the
 * view is created and filled by PackageListCallback. PackageItemClickListener marks the chosen
 * item and stores its price in selectedPrice. The submit button checks the user's money against
 * that price, then either opens a recharge dialog or sends the order; MessageCallback shows the
 * reply.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.activity.RechargeActivity;
import com.telsario.edu.stu.adapter.GridItemAdapter;
import com.telsario.edu.stu.data.ArticleInfo;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.PackageMonthListRequest;
import com.telsario.edu.stu.network.api.PackageOrderApi;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.widget.MyGridView;

public class MonthPackageFragment extends Fragment implements View.OnClickListener {
	
	private View rootView;
	private MyGridView gridView;
	
	GridItemAdapter adapter;
	
	Activity activity;
	
	private Dialog dialog;
	/**
	 * The account is read once, when the fragment object is constructed, so the balance check uses
	 * money from that moment.
	 */
	private UserAccount user = BaseApplication.getUserAccount();
	
	/**
	 * 被选中的包月价格
	 */
	int selectedPrice = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_month_package, null);
		gridView = (MyGridView)rootView.findViewById(R.id.grid_package);
		rootView.findViewById(R.id.submit_btn).setOnClickListener(this);
		
		adapter = new GridItemAdapter(activity, gridView);
		gridView.setAdapter(adapter);
		
		//请求包月列表
		loadPackageMonths();
		gridView.setOnItemClickListener(new PackageItemClickListener(this));
		
		return rootView;
	}
	
	/**
	 * 请求包月列表
	 */
	private void loadPackageMonths(){
		CommonUtils.showLoading(activity);
		PackageMonthListRequest request = new PackageMonthListRequest();
		request.loadPackageMonths(user.getLoginName(), new PackageListCallback(this),CommonUtils.isNetworkAvailable(activity));
	}
	
	/**
	 * 提交包月订单
	 */
	private void submitOrder(){
		PackageOrderApi request = new PackageOrderApi();
		// getSelectedItem returns null when nothing has been picked.
		ArticleInfo articleInfo = adapter.getSelectedItem();
		if (articleInfo != null) {
			// The item's title is sent as the package id.
			String packageid = articleInfo.getTitle();
			CommonUtils.showLoading(activity);
			request.requestPackageOrder(user.getLoginName(), packageid, "", new MessageCallback(this), CommonUtils.isNetworkAvailable(activity));
		} else {
			CommonUtils.showToast(activity, "请选择提问卡类型！");
		}
	}
	
	private void showRechargeDialog() {
		LayoutInflater inflter = activity.getLayoutInflater();
		View rechargeView = inflter.inflate(R.layout.dialog_recharge, null);
		
		// The button with id cancel_btn is labelled for recharging, and onClick starts
		// RechargeActivity for it. The recharge_btn button only closes the dialog.
		Button btnRecharge = (Button)rechargeView.findViewById(R.id.cancel_btn);
		btnRecharge.setOnClickListener(this);
		btnRecharge.setText("充值");

		Button btnCancel = (Button) rechargeView.findViewById(R.id.recharge_btn);
		btnCancel.setOnClickListener(this);
		
		TextView tvMessage = (TextView)rechargeView.findViewById(R.id.message_text);
		tvMessage.setText("您的魔豆少于支付金额，请及时充值！");

		dialog = new Dialog(activity, R.style.MyDialog);
		dialog.setContentView(rechargeView);
		dialog.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.submit_btn:
			// The money string must parse as an integer, or parseInt throws. For example, money
			// "30" with price 50 leaves -20, which opens the recharge dialog.
			int moneyRemain = Integer.parseInt(user.getMoney());
			moneyRemain -= selectedPrice;
			if (moneyRemain < 0) {
				showRechargeDialog();
			} else {
				submitOrder();
			}
			break;
		
		case R.id.recharge_btn:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;

		case R.id.cancel_btn:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			RechargeActivity.start(activity);
			break;

		default:
			break;
		}
	}

}
