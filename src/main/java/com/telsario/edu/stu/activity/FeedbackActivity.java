/*
 * Feedback form screen: the submit button trims the text, rejects it when empty and otherwise
 * sends it with the logged-in user's login name through FeedbackSubmitRequest, whose answer goes
 * to FeedbackSubmitCallback; the back and my-feedback buttons lead away from the form.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.FeedbackSubmitRequest;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * 意见反馈：填写并提交，也可查看我的反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read only when submitting.
	 */
	EditText contentInput;

	/**
	 * 打开意见反馈
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbcak_layout);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.my_feedback).setOnClickListener(this);
		contentInput = (EditText) findViewById(R.id.edit_content);
	}

	/**
	 * The network state is passed along with the request rather than checked here.
	 */
	private void submit() {
		String content = contentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			CommonUtils.showToast(mActivity, "请输入您的意见或建议");
			return;
		}
		// Without a saved account an empty login name is sent; the submit is not blocked.
		UserAccount user = BaseApplication.getUserAccount();
		new FeedbackSubmitRequest().submit(user == null ? "" : user.getLoginName(), content,
				new FeedbackSubmitCallback(this), CommonUtils.isNetworkAvailable(mContext));
	}

	@Override
	public void onClick(View v) {
		// Clicks on any other id do nothing.
		switch (v.getId()) {
		case R.id.back_btn:
			onBack();
			break;
		case R.id.submit:
			submit();
			break;
		case R.id.my_feedback:
			FeedbackListActivity.start(mContext);
			break;
		}
	}
}
