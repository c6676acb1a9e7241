/*
 * Loads one teacher's profile by id and fills the detail screen with it, then lets the user go on
 * to ask, request homework marking or see the teacher's answers. start() puts the id into the
 * intent. onCreate reads it, binds every view and calls loadDetail(), which shows a loading
 * indicator and asks TeacherDetailLoader for the data. TchDetailCallback receives the result and
 * calls showTeacher(), which stores the teacher. The three action rows do nothing until that has
 * happened, because each of them needs the loaded UserInfo.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.data.UserInfo;
import com.telsario.edu.stu.network.api.TeacherDetailLoader;
import com.telsario.edu.stu.util.CommonUtils;
import com.loopj.android.image.SmartImageView;

/**
 * 老师详情：资料、评分、收费，向他提问、请他批改作业，查看他的解答
 */
public class TchDetailActivity extends BaseActivity implements View.OnClickListener {
	private String teacherId;
	/**
	 * Null until showTeacher() runs; onClick checks it before opening any follow-up screen.
	 */
	UserInfo teacher;

	SmartImageView avatarView;
	TextView nameText;
	TextView statusText;
	RatingBar ratingBar;
	TextView gradeText;
	TextView subjectText;
	TextView schoolText;
	TextView areaText;
	TextView titleText;
	TextView introduceText;
	TextView questionFeeText;
	TextView homeworkFeeText;
	TextView answerCountText;

	/**
	 * 查看老师详情
	 * 
	 * @param context
	 * @param teacherId 老师id
	 */
	public static void start(Context context, String teacherId) {
		Intent intent = new Intent(context, TchDetailActivity.class);
		intent.putExtra("teacherId", teacherId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tch);
		// Read before loadDetail() runs, because loadDetail() sends this id to the loader.
		teacherId = getIntent().getStringExtra("teacherId");
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.rlAskToTch).setOnClickListener(this);
		findViewById(R.id.rlAskAndCheck).setOnClickListener(this);
		findViewById(R.id.rlAnswered).setOnClickListener(this);
		avatarView = (SmartImageView) findViewById(R.id.ivTchIcon);
		nameText = (TextView) findViewById(R.id.tvUserName);
		statusText = (TextView) findViewById(R.id.tvOnlineStatus);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		gradeText = (TextView) findViewById(R.id.tvGrade);
		subjectText = (TextView) findViewById(R.id.tch_subject);
		schoolText = (TextView) findViewById(R.id.tvSchool);
		areaText = (TextView) findViewById(R.id.tcAddress);
		titleText = (TextView) findViewById(R.id.tch_title);
		introduceText = (TextView) findViewById(R.id.eduexp);
		questionFeeText = (TextView) findViewById(R.id.tvVideoPrice);
		homeworkFeeText = (TextView) findViewById(R.id.tvPhotoPrice);
		answerCountText = (TextView) findViewById(R.id.tvAnswered);
		// Called last, so every view field is bound before showTeacher() can write to it.
		loadDetail();
	}

	private void loadDetail() {
		CommonUtils.showLoading(mActivity);
		UserAccount user = BaseApplication.getUserAccount();
		// With no signed-in account an empty login name is sent instead of calling getLoginName()
		// on null. The current network availability is passed along as well.
		new TeacherDetailLoader().fetchDetail(user == null ? "" : user.getLoginName(), teacherId,
				new TchDetailCallback(this), CommonUtils.isNetworkAvailable(mActivity));
	}

	/**
	 * 显示老师资料
	 */
	final void showTeacher(UserInfo info) {
		teacher = info;
		nameText.setText(info.getNickname());
		// Only the exact string "yes" from getRank() counts as online. The selected flag follows
		// the text, so the two states can be styled apart.
		if ("yes".equals(info.getRank())) {
			statusText.setText("在线");
			statusText.setSelected(true);
		} else {
			statusText.setText("离线");
			statusText.setSelected(false);
		}
		// The overall comment is out of 10, the stars out of 5.
		ratingBar.setRating(Float.parseFloat(info.getScore()) / 2);
		gradeText.setText("年级：" + info.getGrade());
		subjectText.setText("学科：" + info.getPhone());
		schoolText.setText("学校：" + info.getGender());
		areaText.setText("地区：" + info.getSchool());
		titleText.setText("职称：" + info.getEmail());
		introduceText.setText(info.getLevel());
		questionFeeText.setText("提问：" + info.getAddress() + "个豆/题");
		homeworkFeeText.setText("批改作业：" + info.getBirthday() + "个豆/次");
		answerCountText.setText("已解答" + info.getRegion() + "题");
		// A null or empty avatar URL falls back to the bundled default image.
		if (!TextUtils.isEmpty(info.getAvatar())) {
			avatarView.setImageUrl(info.getAvatar());
		} else {
			avatarView.setImageResource(R.drawable.avatar_default);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBack();
			break;
		case R.id.rlAskToTch:
			// Taps made before the detail has loaded are ignored.
			if (teacher != null) {
				IAskToTchActivity.start(mActivity, teacher);
			}
			break;
		case R.id.rlAskAndCheck:
			if (teacher != null) {
				ICheckToTchActivity.launch(mActivity, teacher);
			}
			break;
		case R.id.rlAnswered:
			if (teacher != null) {
				// Passes this screen's own teacherId together with the loaded teacher's nickname.
				MoreTchAnsweredActivity.start(mActivity, teacherId, teacher.getNickname());
			}
			break;
		}
	}
}
