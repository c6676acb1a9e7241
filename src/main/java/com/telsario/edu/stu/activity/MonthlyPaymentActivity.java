/*
 * Lets the user take out a monthly service. The user picks a province from a popup list filled by
 * CityListLoader, and the carrier comes from the subscriber ID or from a radio group.
 * requestMonthly then sends both to MonthlyRequest. The action button opens a SelectDialog whose
 * choice goes to SelectCallback. province, monthlyOrder and sent are package-visible, so the
 * listener and callback classes built with this activity can set them. onRestart shows a notice
 * once after sent is set.
 */
package com.telsario.edu.stu.activity;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.CityListAdapter;
import com.telsario.edu.stu.data.MonthlyOrder;
import com.telsario.edu.stu.data.ServiceInfo;
import com.telsario.edu.stu.dialog.SelectDialog;
import com.telsario.edu.stu.net.api.MonthlyRequest;
import com.telsario.edu.stu.network.api.CityListLoader;
import com.telsario.edu.stu.util.CommonUtils;

public class MonthlyPaymentActivity extends BaseActivity implements
		View.OnClickListener {

	ServiceInfo serviceInfo;

	TextView titleText;
	 
	String operatorCode = "";
	String carrierName = "";

	private RadioGroup operatorGroup = null;
	TextView actionButton = null;

	EditText provinceEdit;
	CityListAdapter provinceAdapter = null;

	PopupWindow popupWindow;
	private View popupView;
	private ListView popupList;

	boolean sent;
	String province;

	MonthlyOrder monthlyOrder;

	private SelectDialog selectDialog;

	private boolean isLoginDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthly_subscribe);
		isLoginDialog=getIntent().getBooleanExtra("isLoginDialog", false);
		provinceEdit = (EditText) findViewById(R.id.edit_province);
		provinceEdit.setOnClickListener(this);
		// TYPE_NULL keeps the soft keyboard from opening, so a tap on the field only toggles the
		// province popup.
		provinceEdit.setInputType(InputType.TYPE_NULL);
		titleText = (TextView) findViewById(R.id.service_title);
		actionButton = (TextView) findViewById(R.id.service_action_button);
		actionButton.setBackgroundColor(getResources().getColor(
				R.color.text_gray));
		actionButton.setOnClickListener(this);
		// Must follow setOnClickListener, because setting a listener makes the view clickable
		// again.
		actionButton.setClickable(false);
		findViewById(R.id.back_button).setOnClickListener(this);

		provinceAdapter = new CityListAdapter(this, true);
		// The province list is requested as soon as the adapter exists, before the carrier is
		// worked out.
		loadProvinces("", "province");

		String provider = CommonUtils.getCarrierCode(CommonUtils
				.getSubscriberId2(this));
		// Codes "0", "1" and "2" map to cmcc, cucc and ctcc. An empty code or any other value
		// leaves operatorCode empty and shows the radio group.
		if (!TextUtils.isEmpty(provider)) {
			if ("0".equals(provider)) {// mobile
				operatorCode = "cmcc";
			} else if ("1".equals(provider)) {// unicom
				operatorCode = "cucc";
			} else if ("2".equals(provider)) {// Telecom
				operatorCode = "ctcc";
			}
		}

		operatorGroup = (RadioGroup) findViewById(R.id.operator_select_group);
		if (!operatorCode.equals("")) {
			operatorGroup.setVisibility(View.GONE);
		} else {
			operatorGroup.setVisibility(View.VISIBLE);
		}

		operatorGroup.setOnCheckedChangeListener(new MonthlyCheckedListener(this));

		initPopup();

	}

	/**
	 * The popup's content view is built once. showPopup wraps this same view in a new PopupWindow
	 * on each open.
	 */
	private void initPopup() {
		popupView = mActivity.getLayoutInflater().inflate(
				R.layout.module_comp_spinner, null);
		popupList = (ListView) popupView.findViewById(R.id.spinner_list);
		popupList.setAdapter(provinceAdapter);
		popupList.setOnItemClickListener(new MonthlyProvinceClickListener(this));
	}

	private void showPopup(View listView, View v) {
		try {
			popupWindow = new PopupWindow(listView,
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// A non-null background lets the focusable popup close on outside touches on older
			// platform versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(v, 0, 3);
		} catch (Exception e) {
			// If showing the popup throws, a loading toast appears instead of the list.
			Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT).show();
		}
	}

	private void loadProvinces(String type, String name) {
		CityListLoader list = new CityListLoader();
		list.loadCityList(type, name, "1", "100",new ProvinceCallback(this),
				CommonUtils.isNetworkAvailable(mActivity));
	}

	final void requestMonthly() {
		// Nothing is sent until both province and operatorCode are non-empty. The first argument
		// is passed as an empty string.
		if (province != null && !TextUtils.isEmpty(province)
				&& !TextUtils.isEmpty(operatorCode)) {
			findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
			MonthlyRequest request = new MonthlyRequest();
			request.request("", province, operatorCode, new MonthlyCallback(
					this), CommonUtils.isNetworkAvailable(mActivity));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			onBack();
			break;
		case R.id.edit_province:
			// Tapping the field while the popup is showing closes it, and tapping again reopens
			// it.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				showPopup(popupView, v);
			}
			break;
		case R.id.service_action_button:
			// The dialog and its callback are created on the first tap and reused on later taps.
			if (selectDialog == null) {
				selectDialog = new SelectDialog(MonthlyPaymentActivity.this);
				selectDialog.setCallback(new SelectCallback(this));
			}
			selectDialog.show();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Clearing sent first means the notice appears only once for each return to the screen.
		if (sent) {
			sent = false;
			new AlertDialog.Builder(mActivity).setTitle("包月提示").setMessage("若您已发送信息进行包月操作，请耐心等待运营商的回复结果，如若成功，我们将给您发送包月账号登录信息，请用该账号登录。").setPositiveButton("确定", new MonthlyDialogListener(this)).create().show();
		}
	}

}
