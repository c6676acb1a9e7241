/*
 * Runs an account top-up through WeChat. initView shows the current balance from BaseApplication's
 * account, fills the amount grid and requests the wechat channel's pay info through PayRequest.
 * Pressing the recharge button disables it and calls startWechatPay, which needs a selected item
 * and the WeChat app installed before handing the item to WechatPayManager. onCreate also
 * registers WxResultReceiver for the "wx_result_broadcast" action, and onRestart re-enables the
 * button when the user comes back to this screen.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.BeanItemAdapter;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.PayRequest;
import com.telsario.edu.stu.pay.WechatPayManager;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐户充值
 * 
 */
public class WxPayActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 启动
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, WxPayActivity.class);
		context.startActivity(intent);
	}

	TextView tipText;
	TextView balanceText;
	String orderId;
	String payInfo;
	private UserAccount account;

	public List payItems = new ArrayList();
	private GridView payGrid = null;
	BeanItemAdapter payAdapter = null;
	TextView rechargeButton;

	String pendingOrderNo = "";

	private void initView() {
		((ImageView) findViewById(R.id.header_button)).setOnClickListener(this);
		account = BaseApplication.getUserAccount();

		balanceText = (TextView) findViewById(R.id.stored_text);
		// getUserAccount must return an account here, since getMoney is called on it directly.
		balanceText.setText("当前余额： " + account.getMoney() + "魔豆");

		payAdapter = new BeanItemAdapter(this);
		payGrid = (GridView) findViewById(R.id.pay_items);
		payGrid.setAdapter(payAdapter);
		payGrid.setOnItemClickListener(new WxPayItemClickListener(this));

		tipText = (TextView) findViewById(R.id.tip_text);	
		rechargeButton = (TextView) findViewById(R.id.recharge_button);
		rechargeButton.setText("去微信充值");
		rechargeButton.setOnClickListener(this);

		loadWechatConfig();
	}

	private void loadWechatConfig() {
		CommonUtils.showLoading(this);
		PayRequest req = new PayRequest();
		req.requestPayInfo("wechat", new WechatChannelCallback(this), CommonUtils.isNetworkAvailable(this));
	}

	private void startWechatPay() {
		// A selection counts only if its iconUrl is non-empty and not "0"; otherwise the user is
		// asked to pick an amount, and the button that onClick disabled is enabled again.
		if (payAdapter.getSelectedItem() == null
				|| TextUtils.isEmpty(payAdapter.getSelectedItem().iconUrl)
				|| TextUtils.equals(payAdapter.getSelectedItem().iconUrl, "0")) {
			CommonUtils.showToast(this, "请选择充值金额");
			
			rechargeButton.setClickable(true);
			rechargeButton.setEnabled(true);
			return;
		}

		// When the WeChat package is missing, only a toast is shown and the button stays disabled
		// until onRestart.
		if (isPackageInstalled(mActivity, "com.tencent.mm")) {
			WechatPayManager.getInstance().init(this);
			WechatPayManager.getInstance().pay(payAdapter.getSelectedItem());
		} else {
			CommonUtils.showToast(mActivity, "请安转6.0.2及以上版本微信客户端!");
		}

	}

	/**
	 * Collects the names of all installed packages and checks for an exact match; a null list
	 * yields false.
	 */
	public boolean isPackageInstalled(Context context, String packgeName) {
		PackageManager pm = context.getPackageManager();

		List<PackageInfo> packages = pm.getInstalledPackages(0);
		List<String> packageNames = new ArrayList<String>();
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				String packName = packages.get(i).packageName;
				packageNames.add(packName);
			}
		}

		return packageNames.contains(packgeName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_button:
			// The button is disabled before payment starts, so repeated taps cannot start a second
			// payment.
			rechargeButton.setClickable(false);
			rechargeButton.setEnabled(false);
			
			startWechatPay();
			break;
		case R.id.header_button:
			onBack();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge);
		initView();
		
		IntentFilter filter=new IntentFilter();
        filter.addAction("wx_result_broadcast");
        WxResultReceiver receiver = new WxResultReceiver(this);
        registerReceiver(receiver, filter);
		
	}
	
	@Override
	protected void onRestart(){
		// Coming back to this activity, for example from the WeChat app, makes the recharge button
		// usable again.
		super.onRestart();
		rechargeButton.setClickable(true);
		rechargeButton.setEnabled(true);
		
	}

}
