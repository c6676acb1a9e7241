/*
 * Lets the user cancel a monthly service. It finds the phone's carrier from the subscriber ID and
 * asks MonthlyRequest for the signed-in user's service status. The user can then act on the
 * serviceInfo and actionType set on this activity, by SMS, dialler or browser. When the carrier
 * cannot be found, a radio group handled by CancelCheckedListener is shown instead. After an
 * action, coming back to the screen shows a notice once.
 */
package com.telsario.edu.stu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.ServiceInfo;
import com.telsario.edu.stu.net.api.MonthlyRequest;
import com.telsario.edu.stu.util.CommonUtils;

public class CancelMonthlyActivity extends BaseActivity implements
		View.OnClickListener {

	ServiceInfo serviceInfo;

	TextView titleText;
	TextView sendButton;

	String operator = "";
	String actionType = "";

	private RadioGroup operatorGroup = null;
	private boolean sent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_detail);
		titleText = (TextView) findViewById(R.id.service_title);
		sendButton = (TextView) findViewById(R.id.service_action_button);

		sendButton.setOnClickListener(this);
		// Must follow setOnClickListener, because setting a listener makes the view clickable
		// again. onClick also ignores the tap until actionType and serviceInfo are both set.
		sendButton.setClickable(false);
		findViewById(R.id.back_button).setOnClickListener(this);

		String provider = CommonUtils.getCarrierCode(CommonUtils
				.getSubscriberId2(this));
		// Codes "0", "1" and "2" map to cmcc, cucc and ctcc. An empty code or any other value
		// leaves operator empty, which keeps the radio group visible.
		if (!TextUtils.isEmpty(provider)) {
			if ("0".equals(provider)) {// mobile
				operator = "cmcc";
			} else if ("1".equals(provider)) {// unicom
				operator = "cucc";
			} else if ("2".equals(provider)) {// Telecom
				operator = "ctcc";
			}
		}
		operatorGroup = (RadioGroup) findViewById(R.id.operator_select_group);
		if (!operator.equals("")) {
			operatorGroup.setVisibility(View.GONE);
		} else {
			operatorGroup.setVisibility(View.VISIBLE);
		}
		operatorGroup.setOnCheckedChangeListener(new CancelCheckedListener(
				this));
		requestServiceStatus();
	}

	final void requestServiceStatus() {
		// Nothing is requested while operator is empty, so the status waits for a carrier choice.
		if (!TextUtils.isEmpty(operator)) {
			findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
			MonthlyRequest request = new MonthlyRequest();
			request.request(BaseApplication.getUserAccount().getUserId(), "", operator, 
					new CancelCallback(this), CommonUtils.isNetworkAvailable(mActivity));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			onBack();
			break;
		case R.id.service_action_button:
			// sent is set whenever actionType is non-empty and serviceInfo exists, whichever
			// branch runs.
			if (!TextUtils.isEmpty(actionType) && serviceInfo != null) {
				if ("sms".equals(actionType)) {
					Uri smsUri = Uri.parse("smsto:" + serviceInfo.getSmsNumber());
					Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
					sendIntent.putExtra("sms_body", serviceInfo.getSmsContent());
					startActivity(sendIntent);
				} else if ("phone".equals(actionType)) {
					Uri callUri = Uri.parse("tel:" + serviceInfo.getPhoneNumber());
					Intent it = new Intent(Intent.ACTION_DIAL, callUri);
					startActivity(it);
				} else if ("wap".equals(actionType)) {
					Intent it = new Intent();
					it.setAction(Intent.ACTION_VIEW);
					it.setData(Uri.parse(serviceInfo.getWapUrl()));
					startActivity(it);
				}
				sent = true;
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs when the user returns from the SMS, dialler or browser screen. Clearing
		// sent first means the notice appears only once per action.
		if (sent) {
			sent = false;
			new AlertDialog.Builder(mActivity).setTitle("退订提示").setMessage("若您已发送信息进行退订操作，请耐心等待运营商的回复退订结果。")
					.setPositiveButton("确定", new CancelDialogListener(this))
					.create().show();
		}
	}

}
