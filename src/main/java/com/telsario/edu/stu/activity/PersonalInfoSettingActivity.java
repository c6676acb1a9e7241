/*
 * Profile screen. It shows the application account's nickname, grade, school and phone, and
 * downloads the saved avatar on a separate thread. Tapping a row opens the image picker, the
 * nickname dialog, the grade or school screens, phone binding or the password change. In
 * onActivityResult, a picked image is shrunk and uploaded, while a returned grade (101) or school
 * (105) is copied into userInfo. updateProfile then stores the account app-wide and sends it to
 * the server. onResume reads the account again and redraws the fields.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.data.TitledContent;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.IconUploader;
import com.telsario.edu.stu.network.api.NickNameUpdater;
import com.telsario.edu.stu.network.api.UserInfoUpdater;
import com.telsario.edu.stu.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 个人信息：头像、昵称、年级、学校、绑定手机、修改密码
 */
public class PersonalInfoSettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the image picker; the grade and school answers arrive under 101 and 105.
	 */
	private static final int PICK_AVATAR = 201;
	/** 头像边长上限 */
	private static final int AVATAR_SIZE = 200;

	ImageView avatarView;
	UserAccount userInfo;
	private TextView nicknameText;
	private TextView gradeText;
	private TextView schoolText;
	private TextView phoneText;

	Handler avatarHandler = new AvatarHandler(this);

	/**
	 * 打开个人信息
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, PersonalInfoSettingActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_information_setting);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.rlHead).setOnClickListener(this);
		findViewById(R.id.rlNickName).setOnClickListener(this);
		findViewById(R.id.rlGradeInfoSet).setOnClickListener(this);
		findViewById(R.id.rlSchoolInfoSet).setOnClickListener(this);
		findViewById(R.id.rlPhone).setOnClickListener(this);
		findViewById(R.id.rlChangePwd).setOnClickListener(this);
		avatarView = (ImageView) findViewById(R.id.ivStuIcon);
		nicknameText = (TextView) findViewById(R.id.tvNickNameText);
		gradeText = (TextView) findViewById(R.id.tvGradeText);
		schoolText = (TextView) findViewById(R.id.tvSchoolText);
		phoneText = (TextView) findViewById(R.id.tvPhoneText);
		// Edits made in onActivityResult apply to this reference, and updateProfile stores it back
		// with setUserAccount.
		userInfo = BaseApplication.getUserAccount();
		showUser();
		// The saved avatar is downloaded off the UI thread and handed to avatarHandler.
		if (!TextUtils.isEmpty(userInfo.getHeadcover())) {
			new Thread(new AvatarDownloadRunnable(this, userInfo.getHeadcover())).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The phone may have been changed on the bind-phone screen.
		userInfo = BaseApplication.getUserAccount();
		showUser();
	}

	/**
	 * 显示当前用户资料
	 */
	final void showUser() {
		nicknameText.setText(userInfo.getNickname());
		gradeText.setText(userInfo.getGrade());
		schoolText.setText(userInfo.getSchool());
		phoneText.setText(userInfo.getTel());
	}

	/**
	 * 下载头像，失败返回null
	 */
	final Bitmap downloadBitmap(String url) {
		// Any exception, from a bad URL or a network or stream error, yields null.
		try {
			InputStream in = new java.net.URL(url).openStream();
			// decodeStream also returns null for data it cannot decode, so null covers an
			// unreadable image too.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 修改昵称
	 */
	final void updateNickname(String nickname) {
		// An empty name is rejected before the loading indicator shows or any request goes out.
		if (TextUtils.isEmpty(nickname)) {
			CommonUtils.showToast(mActivity, "昵称不能为空");
			return;
		}
		CommonUtils.showLoading(mActivity);
		// The new name is also handed to SetNicknameCallback together with the request.
		NickNameUpdater.getInstance().updateNickName(userInfo.getLoginName(), nickname,
				new SetNicknameCallback(this, nickname), CommonUtils.isNetworkAvailable(mContext));
	}

	private void showNicknameDialog() {
		EditText input = new EditText(mContext);
		// The field starts with the current nickname.
		input.setText(userInfo.getNickname());
		// A null listener on cancel just closes the dialog.
		new AlertDialog.Builder(mActivity).setTitle("修改昵称").setView(input)
				.setPositiveButton("确定", new NicknameDialogListener(this, input))
				.setNegativeButton("取消", null).create().show();
	}

	/**
	 * 上传选中的图片作为头像：缩小到200像素以内，JPEG，Base64
	 */
	private void uploadAvatar(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// First pass: only outWidth and outHeight are filled in, and no pixels are decoded.
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			// The sample doubles while both halved sides still reach 200. For example, with
			// 1600×1200: at sample 1, the halves 800×600 pass, so it becomes 2; then 400×300 pass,
			// so it becomes 4; then 200×150 fails. The image is decoded at about 400×300.
			while (options.outWidth / (sample * 2) >= AVATAR_SIZE && options.outHeight / (sample * 2) >= AVATAR_SIZE) {
				sample *= 2;
			}
			// New Options, so inJustDecodeBounds is false again; the stream is reopened because
			// the first pass consumed it.
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap == null) {
				CommonUtils.showToast(mActivity, "无法读取图片");
				return;
			}
			// Scales the longest side down to 200 and never enlarges: 400×300 gives 0.5 and
			// 200×150, while a 120×90 image keeps its scale of 1.
			float scale = Math.min(1f, (float) AVATAR_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
			if (scale < 1f) {
				bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
						Math.round(bitmap.getHeight() * scale), true);
			}
			// The preview appears before the server answers.
			avatarView.setImageBitmap(bitmap);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG at quality 80; NO_WRAP keeps the Base64 string free of line breaks.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			String icon = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
			IconUploader.getInstance().uploadIcon(userInfo.getLoginName(), icon, new SetAvatarCallback(this),
					CommonUtils.isNetworkAvailable(mContext));
		} catch (Exception e) {
			// Any failure to open or read the picked image ends here with the same toast.
			e.printStackTrace();
			CommonUtils.showToast(mActivity, "无法读取图片");
		}
	}

	private void updateProfile() {
		// The account is stored app-wide and the fields are redrawn before the server answers.
		BaseApplication.setUserAccount(userInfo);
		showUser();
		UserInfoUpdater.getInstance().updateProfile(userInfo.getLoginName(), userInfo.getGrade(),
				userInfo.getSchool(), new UpdateInfoResultCallback(this), CommonUtils.isNetworkAvailable(mContext));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen or an answer without data is ignored for every request code.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case PICK_AVATAR:
			// The picker can return no URI; then nothing is uploaded.
			if (data.getData() != null) {
				uploadAvatar(data.getData());
			}
			break;
		// 年级选择的回调
		case 101:
			Notice grade = (Notice) data.getSerializableExtra("grade");
			// The returned Notice's title is used as the grade id and its body as the grade name.
			userInfo.setGradeId(grade.getTitle());
			userInfo.setGrade(grade.getBody());
			updateProfile();
			break;
		// 学校选择的回调
		case 105:
			TitledContent school = (TitledContent) data.getSerializableExtra("school");
			// The returned object's title is the school id and its content the school name.
			userInfo.setSchoolId(school.getTitle());
			userInfo.setSchool(school.getContent());
			updateProfile();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			onBack();
			break;
		case R.id.rlHead:
			// Opens a picker for any image type; the choice comes back under PICK_AVATAR.
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_AVATAR);
			break;
		case R.id.rlNickName:
			showNicknameDialog();
			break;
		case R.id.rlGradeInfoSet:
			GradeInfoActivity.startForResult(mActivity);
			break;
		case R.id.rlSchoolInfoSet:
			ProvinceActivity.startForResult(mActivity);
			break;
		case R.id.rlPhone:
			ChangeBindPhoneActivity.launch(mActivity);
			break;
		case R.id.rlChangePwd:
			ChangePWActivity.start(mContext);
			break;
		}
	}
}
