package com.telsario.edu.stu.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.telsario.edu.stu.util.CommonUtils;

class SecondTabListener implements View.OnClickListener {
	final FindTchFragment fragment;

	SecondTabListener(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// A grade has to be chosen first, and until gradeItems is loaded the tap only starts a
		// load.
		if (TextUtils.isEmpty(this.fragment.gradeId)) {
			CommonUtils.showToast((Context) this.fragment.activity, "\u8bf7\u5148\u9009\u62e9\u5e74\u7ea7");
		} else if (this.fragment.gradeItems == null) {
			CommonUtils.showToast((Context) this.fragment.activity, "\u6b63\u5728\u52a0\u8f7d...");
			// This load always passes "1", not the current gradeId.
			this.fragment.loadSubjects("1");
		} else {
			this.fragment.tab1.setSelected(false);
			this.fragment.icon1.setImageResource(2130837610);
			this.fragment.label1.setTextColor(-16777216);
			this.fragment.tab2.setSelected(true);
			this.fragment.icon2.setImageResource(2130837611);
			this.fragment.label2.setTextColor(this.fragment.getResources().getColor(2131099656));
			this.fragment.tab3.setSelected(false);
			this.fragment.icon3.setImageResource(2130837610);
			this.fragment.label3.setTextColor(-16777216);
			this.fragment.tab4.setSelected(false);
			this.fragment.icon4.setImageResource(2130837610);
			this.fragment.label4.setTextColor(-16777216);
			this.fragment.tab5.setSelected(true);
			this.fragment.icon5.setImageResource(2130837611);
			this.fragment.label5.setTextColor(this.fragment.getResources().getColor(2131099656));
			this.fragment.tab6.setSelected(false);
			this.fragment.icon6.setImageResource(2130837610);
			this.fragment.label6.setTextColor(-16777216);
			this.fragment.showGradePopup(this.fragment.tabBar, this.fragment.gradeItems,
					this.fragment.tab5);
		}

	}
}
