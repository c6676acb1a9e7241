/*
 * Shows a styled dialog of four buttons. A tap on any button closes it, and the text, call or web
 * button also passes "sms", "phone" or "wap" to the callback set with setCallback.
 */
package com.telsario.edu.stu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telsario.edu.stu.R;

/**
 * 选择办理方式：发短信、打电话或打开网页，选中后交给回调；取消只关闭
 */
public class SelectDialog extends android.app.Dialog implements View.OnClickListener {
	private SelectListener callback;

	public SelectDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	public void setCallback(SelectListener callback) {
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select);
		findViewById(R.id.select_sms).setOnClickListener(this);
		findViewById(R.id.select_phone).setOnClickListener(this);
		findViewById(R.id.select_wap).setOnClickListener(this);
		findViewById(R.id.select_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the switch. The cancel button's id matches no case, so
		// action stays null and the dialog just closes without a callback.
		dismiss();
		String action = null;
		switch (v.getId()) {
		case R.id.select_sms:
			action = "sms";
			break;
		case R.id.select_phone:
			action = "phone";
			break;
		case R.id.select_wap:
			action = "wap";
			break;
		}
		if (action != null && callback != null) {
			callback.onSelect(action);
		}
	}
}
