/*
 * Shows either the login entry or the signed-in user's avatar, name and balance, and sends taps on
 * its rows to other screens. showUser redraws from BaseApplication's account whenever the page
 * resumes, becomes visible or the login dialog reports success. Sharing runs in steps: shareApp
 * loads the content, CenterShareContentCallback calls share, share opens the chooser and reports
 * the share, and CenterShareCallback shows the reward.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.activity.CollectActivity;
import com.telsario.edu.stu.activity.EarnBeanActivity;
import com.telsario.edu.stu.activity.FeedbackActivity;
import com.telsario.edu.stu.activity.MonthlyActivity;
import com.telsario.edu.stu.activity.PersonalInfoSettingActivity;
import com.telsario.edu.stu.activity.RechargeActivity;
import com.telsario.edu.stu.activity.SettingActivity;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.ShareContentLoader;
import com.telsario.edu.stu.network.api.ShareRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.widget.LoginDialog;
import com.loopj.android.image.SmartImageView;

/**
 * 个人中心（首页第4页）：头像、昵称、余额；个人信息、我的收藏、设置、分享、意见反馈、充值、
 * 包月、赚豆。需要登录的行在未登录时先弹出登录框。
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener {
	Activity activity;
	private View loginLayout;
	private View userLayout;
	private SmartImageView avatarView;
	private TextView nameText;
	private TextView balanceText;
	private LoginDialog loginDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_personal, container, false);
		loginLayout = rootView.findViewById(R.id.rlUnLogin);
		userLayout = rootView.findViewById(R.id.rlMyInfo);
		avatarView = (SmartImageView) rootView.findViewById(R.id.ivStuIcon);
		nameText = (TextView) rootView.findViewById(R.id.tvUserName);
		balanceText = (TextView) rootView.findViewById(R.id.tvBalance);
		int[] rows = { R.id.rlUnLogin, R.id.rlMyInfo, R.id.rlCollect, R.id.rlSetting, R.id.rlshareApp,
				R.id.rlFeedback, R.id.rlRecharge, R.id.rlBuyMonthly, R.id.rlGetBean };
		for (int id : rows) {
			rootView.findViewById(id).setOnClickListener(this);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		showUser();
	}

	/**
	 * The pager keeps this page resumed: show the user again each time the page comes up, as the
	 * user may have signed in or out on another page meanwhile.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before onCreateView has found the views, so the null check skips
		// showUser in that case.
		if (isVisibleToUser && loginLayout != null) {
			showUser();
		}
	}

	static boolean isLoggedIn() {
		UserAccount user = BaseApplication.getUserAccount();
		// Logged in means an account exists and its login state is "1"; any other value counts as
		// logged out.
		return user != null && "1".equals(user.getLoginState());
	}

	/**
	 * 显示当前用户：已登录显示头像、昵称、余额，否则显示登录入口
	 */
	final void showUser() {
		if (!isLoggedIn()) {
			loginLayout.setVisibility(View.VISIBLE);
			userLayout.setVisibility(View.GONE);
			// Cleared so a previous user's balance does not stay on screen after logging out.
			balanceText.setText("");
			return;
		}
		UserAccount user = BaseApplication.getUserAccount();
		loginLayout.setVisibility(View.GONE);
		userLayout.setVisibility(View.VISIBLE);
		// Falls back to the login name when the nickname is null or empty.
		nameText.setText(TextUtils.isEmpty(user.getNickname()) ? user.getLoginName() : user.getNickname());
		balanceText.setText("余额：" + user.getMoney() + "个豆");
		// An empty head cover shows the default avatar drawable.
		if (!TextUtils.isEmpty(user.getHeadcover())) {
			avatarView.setImageUrl(user.getHeadcover());
		} else {
			avatarView.setImageResource(R.drawable.avatar_default);
		}
	}

	private void showLogin() {
		// A new dialog is built on each call; on result 0, CenterLoginListener redraws this page.
		loginDialog = new LoginDialog(activity, activity, R.style.LoginDialogTheme, new CenterLoginListener(this));
		loginDialog.show();
	}

	/**
	 * 分享应用：取分享内容，交给系统分享，再上报分享领取奖励
	 */
	private void shareApp() {
		// CenterShareContentCallback closes this dialog when the content arrives.
		CommonUtils.showLoading(activity);
		new ShareContentLoader().fetchShareContent("student", "app", new CenterShareContentCallback(this),
				CommonUtils.isNetworkAvailable(activity));
	}

	/**
	 * 打开系统分享并上报
	 */
	final void share(String text, String link) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		send.putExtra(Intent.EXTRA_TEXT, text + " " + link);
		// startActivity returns at once, so the report below is sent as soon as the chooser opens,
		// whether or not the user completes a share.
		startActivity(Intent.createChooser(send, "分享到"));
		// getUserAccount() is read without a null check; shareApp is only reached from onClick
		// after isLoggedIn has passed.
		new ShareRequest().shareContent("app", BaseApplication.getUserAccount().getLoginName(),
				new CenterShareCallback(this), CommonUtils.isNetworkAvailable(activity));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Settings and feedback open without login; every other row needs it.
		if (id == R.id.rlSetting) {
			SettingActivity.start(activity);
			return;
		}
		if (id == R.id.rlFeedback) {
			FeedbackActivity.start(activity);
			return;
		}
		// This also covers rlUnLogin, which has no case below: tapping it while logged out opens
		// the login dialog, and it does nothing when logged in.
		if (!isLoggedIn()) {
			showLogin();
			return;
		}
		switch (id) {
		case R.id.rlMyInfo:
			PersonalInfoSettingActivity.start(activity);
			break;
		case R.id.rlCollect:
			CollectActivity.start(activity);
			break;
		case R.id.rlshareApp:
			shareApp();
			break;
		case R.id.rlRecharge:
			RechargeActivity.start(activity);
			break;
		case R.id.rlBuyMonthly:
			MonthlyActivity.start(activity);
			break;
		case R.id.rlGetBean:
			EarnBeanActivity.start(activity);
			break;
		}
	}
}
