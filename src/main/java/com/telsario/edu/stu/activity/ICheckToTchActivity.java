/*
 * Lets a logged-in student write a homework question for one teacher, whose UserInfo arrives as
 * the "tchitem" extra, attach up to three photos, choose a subject, pick a billing option and
 * submit. Every tap goes through onClick, which leads the user from the subject popup, through the
 * homework picker sheet, to submission, where the account balance is checked against the chosen
 * option before any request is sent. photoSlotIndex links a tapped photo slot to the later camera
 * or album result and to the photo viewer. isQuitDialog decides whether the shared dialog means
 * quitting or recharging.
 */
package com.telsario.edu.stu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.HomeworkListAdapter;
import com.telsario.edu.stu.adapter.OptionListAdapter;
import com.telsario.edu.stu.adapter.PhotoPagerAdapter;
import com.telsario.edu.stu.adapter.TextTagAdapter;
import com.telsario.edu.stu.data.ContactInfo;
import com.telsario.edu.stu.data.Tag2;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.data.UserInfo;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.imageshow.PhotoView;
import com.telsario.edu.stu.network.api.GradeListLoader;
import com.telsario.edu.stu.network.api.HomeworkApi;
import com.telsario.edu.stu.network.api.PackageListRequest;
import com.telsario.edu.stu.network.api.QuestionApi;
import com.telsario.edu.stu.network.api.QuestionUpdateRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.ImageLoader;
import com.telsario.edu.stu.widget.LoginDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ICheckToTchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Decoded bitmaps for the three photo slots; initPhotoViewer adds a pager page only for those
	 * that are non-null.
	 */
	Bitmap photoOne, photoTwo, photoThree;

	private View photoViewerView;

	private ImageView photoViewerCloseButton;

	private ImageLoader imageLoader;

	private LoginDialog loadingDialog;

	private PhotoPagerAdapter photoPagerAdapter;

	private ViewPager photoPager;

	private List<View> photoViews;

	private List<Bitmap> photoBitmaps;

	/**
	 * Set to "image" just before submission and passed as the first argument to
	 * QuestionApi.submit.
	 */
	private String questionType;

	/**
	 * Homework options list; filterHomeworkItems removes entries from it in place before handing
	 * it to homeworkAdapter.
	 */
	List homeworkList;

	int gradeIndex = 0;

	List gradeList = new ArrayList();

	List subjectList = new ArrayList();

	/**
	 * True when the shared dialog was opened by back navigation, where confirming finishes the
	 * activity; false when it was opened for a low balance, where confirming opens
	 * RechargeActivity. showRechargeDialog reads it to choose its text, so it must be set before
	 * that call.
	 */
	private boolean isQuitDialog = false;

	LayoutInflater layoutInflater;

	private View homeworkPickerView;

	private View subjectPopupView;

	private ListView homeworkListView;

	private HomeworkListAdapter homeworkAdapter;

	private Dialog rechargeDialog;

	private Button confirmButton;

	private Button cancelButton;

	private CheckBox firstCheckBox;

	private CheckBox secondCheckBox;

	private EditText questionEditText;

	TextView titleTextView;

	ImageView photoSlotOneView;

	ImageView photoSlotTwoView;

	ImageView photoSlotThreeView;

	/**
	 * Index 0 to 2 of the last tapped photo slot; onActivityResult uses it to choose which
	 * ImageView gets the picked photo, and the rotate buttons use it as the index into photoViews
	 * and photoBitmaps.
	 */
	int photoSlotIndex = 0;

	private GridView gradeGridView;

	private GridView subjectGridView;

	/**
	 * An empty string means not chosen yet; both post buttons test gradeId and subjectId against
	 * "" before going on.
	 */
	String gradeId = "", subjectName = "", subjectId = "", questionSummary = "",
			questionContent = "", selectedSubjectName = "";

	OptionListAdapter gradeAdapter;

	TextTagAdapter subjectAdapter;

	PopupWindow popupWindow;

	/**
	 * A non-empty url makes a tap on that slot open the viewer instead of the picker, and at
	 * submit the non-empty ones are collected into uploadUrls.
	 */
	String photoUrlOne = "";

	String photoUrlTwo = "";

	String photoUrlThree = "";

	UserInfo tchItem;

	UserAccount userInfo = BaseApplication.getUserAccount();

	List uploadUrls = new ArrayList();

	String pendingText = "";

	View homeworkSelectView;

	/**
	 * Chosen billing options; only element 0 is read, cast to Tag2, and its type is used as the
	 * price.
	 */
	protected List selectedItems = new ArrayList();

	/**
	 * Price of the chosen option, -1 until button_post2 reads it from selectedItems.
	 */
	int homeworkCost = -1;

	/**
	 * Starts this screen with the teacher passed as a Serializable extra under "tchitem", the key
	 * onCreate reads back.
	 */
	public static void launch(Context context, UserInfo tchItem) {

		Intent intent = new Intent(context,
				ICheckToTchActivity.class);
		intent.putExtra("tchitem", tchItem);
		context.startActivity(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.icheck_question);
		layoutInflater = LayoutInflater.from(this);
		// A missing extra and a null value after the cast both lead to onBack.
		if (getIntent().getSerializableExtra("tchitem") != null) {
			this.tchItem = (UserInfo) getIntent().getSerializableExtra("tchitem");
		} else
			this.onBack();
		if (this.tchItem == null) {
			this.onBack();
		}

		((ImageView) findViewById(R.id.button_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.button_post_header)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout_grade)).setOnClickListener(this);
		this.questionEditText = (EditText) findViewById(R.id.edittext_question);

		TextView introText = (TextView) findViewById(R.id.textview_teacher_intro);
		// The teacher's nickname is placed in front of a fixed sentence in the intro text.
		introText.setText(this.tchItem.getNickname() + "老师将对你的作业进行解答");
		initPickerView();

		loadHomeworkList();
		titleTextView = (TextView) findViewById(R.id.textview_subject);
		gradeAdapter = new OptionListAdapter(mContext);

		subjectAdapter = new TextTagAdapter(mContext);
		// The subject popup is inflated once here and reused each time layout_grade is tapped.
		subjectPopupView = layoutInflater.inflate(R.layout.grade_and_subject_popup, null);
		gradeGridView = (GridView) subjectPopupView
				.findViewById(R.id.gridview_grade);
		subjectGridView = (GridView) subjectPopupView
				.findViewById(R.id.gridview_subject);
		subjectPopupView
				.findViewById(R.id.layout_grade_section)
				.setVisibility(View.GONE);
		subjectPopupView.findViewById(R.id.gray_area20).setOnClickListener(
				new ToTchDismissPopupClickListener(this));
		// The homework picker sheet is also built once; its confirm, cancel and add-homework
		// buttons all report to onClick.
		homeworkSelectView = mActivity.getLayoutInflater().inflate(
				R.layout.homework_picker, null);
		homeworkSelectView.findViewById(R.id.layout_homework_selection)
				.setVisibility(View.GONE);
		this.firstCheckBox = (CheckBox) homeworkSelectView
				.findViewById(R.id.checkbox_full_answer);
		this.secondCheckBox = (CheckBox) homeworkSelectView
				.findViewById(R.id.checkbox_hint);
		homeworkSelectView.findViewById(R.id.layout_homework_size).setVisibility(
				View.GONE);
		confirmButton = (Button) homeworkSelectView.findViewById(R.id.button_post2);
		cancelButton = (Button) homeworkSelectView.findViewById(R.id.button_cancel);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		homeworkSelectView.findViewById(R.id.button_add_homework)
				.setOnClickListener(this);

		this.homeworkListView = (ListView) homeworkSelectView
				.findViewById(R.id.listview_homework_list);
		this.homeworkAdapter = new HomeworkListAdapter(this);
		homeworkListView.setAdapter(this.homeworkAdapter);

		this.photoSlotOneView = (ImageView) findViewById(R.id.imageview_question_pic1);
		this.photoSlotTwoView = (ImageView) findViewById(R.id.imageview_question_pic2);
		this.photoSlotThreeView = (ImageView) findViewById(R.id.imageview_question_pic3);
		this.photoSlotOneView.setOnClickListener(this);
		this.photoSlotTwoView.setOnClickListener(this);
		this.photoSlotThreeView.setOnClickListener(this);

		// Only the first photo slot starts visible.
		this.photoSlotTwoView.setVisibility(View.INVISIBLE);
		this.photoSlotThreeView.setVisibility(View.INVISIBLE);
		this.gradeGridView.setAdapter(gradeAdapter);
		this.subjectGridView.setAdapter(subjectAdapter);
		subjectPopupView.setOnClickListener(new DismissOnClickListener(this));
		// The loading indicator is shown before the grade request, and GradeLoadCallback receives
		// the result.
		CommonUtils.showLoading(mActivity);

		GradeListLoader grader = new GradeListLoader();

		grader.loadGradeList("", new GradeLoadCallback(this),
				CommonUtils.isNetworkAvailable(mContext));
		gradeGridView.setOnItemClickListener(new GradeItemClickListener(this));
		subjectGridView
				.setOnItemClickListener(new SubjectItemClickListener2(this));

		// Checked at startup so that a user who is not logged in sees the login dialog at once;
		// the return value is ignored here.
		checkUserStatus();
		imageLoader = new ImageLoader(this.mContext, this.mActivity);
	}

	@Override
	public void onClick(View clickedView) {

		switch (clickedView.getId()) {
		case R.id.layout_grade:
			// The popup is shown first, then both adapters are refilled from gradeList and
			// subjectList as they stand at tap time.
			showPopup(this.subjectPopupView, clickedView);
			gradeAdapter.setItems(this.gradeList);
			subjectAdapter.setItems(subjectList);
			break;
		case R.id.button_back:
			isQuitDialog = true;
			showRechargeDialog();
			break;
		case R.id.button_post_header:
			// checkUserStatus returns true when the user is not logged in and opens the login
			// dialog, so the form is validated only for a logged-in user.
			if (!this.checkUserStatus()) {
				this.isQuitDialog = false;
				if (this.gradeId.equals("")) {
					CommonUtils.showToast(mContext, "请选择您所在的年级");
					return;
				}
				if (this.subjectId.equals("")) {
					CommonUtils.showToast(mContext, "请选择您需要提问的学科");
					return;
				}
				this.questionContent = this.questionEditText.getText().toString();
				if (this.questionContent.trim().equals("")) {
					CommonUtils.showToast(mContext, "需输入问题描述");
					return;
				}
				// Content longer than 40 characters is cut to its first 39 plus an ellipsis; for
				// 50 characters that is characters 0 to 38, while 40 or fewer are kept whole.
				this.questionSummary = this.questionContent.length() > 40 ? this.questionContent
						.substring(0, 39) + "……" : this.questionContent;
				// Refreshes the option list right before the picker sheet opens after its 500 ms
				// delay.
				this.filterHomeworkItems();
				showPickerWithDelay(homeworkSelectView);
			}

			break;
		case R.id.button_post2:
			// With no option in selectedItems the list is requested again and the user is asked to
			// wait.
			if (this.selectedItems.size() > 0) {
				Tag2 tag = (Tag2) this.selectedItems.get(0);
				this.homeworkCost = tag.getType();
				userInfo = BaseApplication.getUserAccount();
				
				// The balance string is parsed as an int; with balance "5" and cost 8 the result
				// is -3, so the low-balance dialog opens and nothing is sent, and isQuitDialog was
				// set false by button_post_header.
				if ((Integer.parseInt(userInfo.getMoney()) - homeworkCost) < 0) {
					this.showRechargeDialog();
					return;
				}
				
				this.questionType = "image";
				if (this.gradeId.equals("") || this.subjectId.equals("")) {
					CommonUtils.showToast(mContext, "请重新选择年级和学科");

					return;
				}
				// Slot urls are gathered in slot order, skipping empty ones.
				this.uploadUrls = new ArrayList();
				if (!this.photoUrlOne.equals("")) {

					this.uploadUrls.add(this.photoUrlOne);
				}
				if (!this.photoUrlTwo.equals("")) {

					this.uploadUrls.add(this.photoUrlTwo);
				}
				if (!this.photoUrlThree.equals("")) {

					this.uploadUrls.add(this.photoUrlThree);
				}
				// Without photos the question goes straight to QuestionApi with an empty image
				// argument and the cost as a string.
				if (this.uploadUrls.size() == 0) {

					this.questionSummary = this.questionContent.length() > 40 ? this.questionContent
							.substring(0, 39) + "……" : this.questionContent;
					CommonUtils.showLoading(this.mActivity);
					QuestionApi.getInstance().submit(questionType,
							this.userInfo.getLoginName(), this.tchItem.getId(),
							"homework", this.questionSummary,
							this.questionContent, this.gradeId, this.subjectId,
							this.homeworkCost + "", "",
							new SubmitResultCallback(this), CommonUtils.isNetworkAvailable(mContext));

				} else {

					this.questionSummary = this.questionContent.length() > 40 ? this.questionContent
							.substring(0, 39) + "……" : this.questionContent;
					CommonUtils.showLoading(this.mActivity);
					// With photos, only the first url is passed to the upload request, and
					// ToTchUploadChunkCallback receives the reply.
					this.submitTextQuestion((String) uploadUrls.get(0));

				}
			} else {
				loadHomeworkList();
				CommonUtils.showToast(mContext, "正在加载计费信息请稍等");

			}
			break;
		case R.id.button_cancel:
			popupWindow.dismiss();
			break;
		case R.id.button_add_homework:
			if (popupWindow != null)
				popupWindow.dismiss();
			MonthlyActivity.launch(this);
			break;
		case R.id.button_picker_cancel:
			popupWindow.dismiss();
			break;
		case R.id.button_camera:
			// The camera writes its image to a fixed file in external storage under request code
			// 101; onActivityResult reads the same path back.
			Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			cameraIntent.putExtra("output", Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(), "edustuquestionphoto.jpg")));
			startActivityForResult(cameraIntent, 101);
			popupWindow.dismiss();
			break;
		case R.id.button_album:
			// The album pick uses request code 100, and the chosen image comes back in the result
			// Intent.
			Intent albumIntent = new Intent("android.intent.action.PICK", null);
			albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(albumIntent, 100);
			popupWindow.dismiss();
			break;
		case R.id.imageview_question_pic1:
			// An empty url opens the camera and album picker, while a filled one rebuilds and
			// shows the photo viewer.
			this.photoSlotIndex = 0;
			if (!photoUrlOne.equals("")) {
				initPhotoViewer();
				showPickerWithDelay(photoViewerView);
			} else {
				showPickerWithDelay(homeworkPickerView);
			}
			break;
		case R.id.imageview_question_pic2:
			this.photoSlotIndex = 1;
			if (!photoUrlTwo.equals("")) {
				initPhotoViewer();
				showPickerWithDelay(photoViewerView);
			} else {
				showPickerWithDelay(homeworkPickerView);
			}
			break;
		case R.id.imageview_question_pic3:
			this.photoSlotIndex = 2;
			if (!photoUrlThree.equals("")) {
				initPhotoViewer();
				showPickerWithDelay(photoViewerView);
			} else {
				showPickerWithDelay(homeworkPickerView);
			}
			break;
		case R.id.button_rotateright:
			// The rotated copy replaces the old bitmap at the same index, so a further rotation
			// builds on it.
			Bitmap bitmapRL = this.rotatePhotoRight(
					(PhotoView) photoViews.get(photoSlotIndex),
					photoBitmaps.get(photoSlotIndex));
			photoBitmaps.remove(photoSlotIndex);
			photoBitmaps.add(photoSlotIndex, bitmapRL);
			break;
		case R.id.button_rotateleft:
			Bitmap bitmapLL = this.rotatePhotoLeft(
					(PhotoView) photoViews.get(photoSlotIndex),
					photoBitmaps.get(photoSlotIndex));
			photoBitmaps.remove(photoSlotIndex);
			photoBitmaps.add(photoSlotIndex, bitmapLL);
			break;
		case R.id.button_cancel2:
			if (this.rechargeDialog != null && this.rechargeDialog.isShowing()) {
				this.rechargeDialog.dismiss();
			}
			break;
		case R.id.button_ok:
			// The same OK button either leaves the screen or opens RechargeActivity, depending on
			// which case opened the dialog.
			if (this.isQuitDialog) {
				this.finish();
			} else {
				RechargeActivity.launch(mActivity);

			}
			if (this.rechargeDialog != null && this.rechargeDialog.isShowing()) {
				this.rechargeDialog.dismiss();
			}

			break;
		}
	}

	private void loadHomeworkList() {
		// A new HomeworkApi is made on each call, and PaperListCallback handles the reply.
		HomeworkApi api = new HomeworkApi();

		api.fetchList("homework", new PaperListCallback(this),CommonUtils.isNetworkAvailable(mContext));
	}

	private boolean checkUserStatus() {
		// Not logged in means there is no stored user or its login state is not "1"; a state of
		// "0" returns true and shows the login dialog.
		final boolean notLoggedIn = (DbManager.getInstance().getUser() == null || !DbManager
				.getInstance().getUser().getLoginState().equals("1"));
		if (notLoggedIn) {
			this.showLoadingDialog();
		}
		return notLoggedIn;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and asks for confirmation instead of closing directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.isQuitDialog = true;
			this.showRechargeDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showLoadingDialog() {
		loadingDialog = new LoginDialog(mContext, this, R.style.Dialog,
				new ToTchStatusChangeListener(this));
		loadingDialog.show();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// The account is read again each time the screen returns; a logged-in account closes any
		// open login dialog, and any non-null account has its package list reloaded.
		this.userInfo = BaseApplication.getUserAccount();
		
		

		if (this.userInfo != null && "1".equals(this.userInfo.getLoginState())) {
			if (this.loadingDialog != null) {
				this.loadingDialog.dismiss();
			}
		}
		if (this.userInfo != null) {
			loadUserInfo();
		}
	}

	private void loadUserInfo() {
		PackageListRequest api = new PackageListRequest();
		api.loadPackages(
				this.userInfo.getLoginName(),
				new SubjectStatusCallback(this),CommonUtils.isNetworkAvailable(mActivity));
	}

	/**
	 * 刷新作业选择面板，并移除标记为不可用的条目。
	 */
	private void filterHomeworkItems() {
		if (homeworkList != null) {

			if (homeworkList.size() == 0) {
				homeworkSelectView.findViewById(R.id.listview_homework_list)
						.setVisibility(View.GONE);
				homeworkSelectView.findViewById(R.id.button_add_homework)
						.setVisibility(View.VISIBLE);
				homeworkSelectView.findViewById(R.id.firstlayout).setVisibility(
						View.VISIBLE);
			} else {
				homeworkSelectView.findViewById(R.id.listview_homework_list)
						.setVisibility(View.VISIBLE);
				homeworkSelectView.findViewById(R.id.button_add_homework)
						.setVisibility(View.GONE);
				homeworkSelectView.findViewById(R.id.firstlayout).setVisibility(
						View.VISIBLE);
				// Matches are collected first and removed after the loop, so indexes stay valid
				// while iterating; positions that did not match stay null in the array.
				ContactInfo[] toBeDeletedItems = new ContactInfo[homeworkList.size()];
				for (int itemIndex = 0; itemIndex < homeworkList.size(); itemIndex++) {
					ContactInfo homeworkItem = (ContactInfo) homeworkList
							.get(itemIndex);
					// An item is dropped when its postcode is "yes" and its address is "0".
					if ("yes".equals(homeworkItem.getPostcode())
							&& "0".equals(homeworkItem.getAddress())) {
						toBeDeletedItems[itemIndex] = homeworkItem;
					}
					// Any single item whose note is "yes" hides firstlayout.
					if ("yes".equals(homeworkItem.getNote())) {
						homeworkSelectView.findViewById(R.id.firstlayout)
								.setVisibility(View.GONE);
					}
				}
				for (ContactInfo contact : toBeDeletedItems) {
					homeworkList.remove(contact);
				}
				this.homeworkAdapter.setItems(homeworkList);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Canceled or failed results are ignored entirely.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100:
				switch (photoSlotIndex) {
				case 0:
					loadPhotoFromIntent(data, photoSlotOneView);
					break;
				case 1:
					loadPhotoFromIntent(data, photoSlotTwoView);
					break;
				case 2:
					loadPhotoFromIntent(data, photoSlotThreeView);
					break;
				}
				break;
			case 101:
				switch (photoSlotIndex) {
				case 0:
					loadPhoto(Environment.getExternalStorageDirectory()
							+ "/edustuquestionphoto.jpg",
							photoSlotOneView);
					break;
				case 1:
					loadPhoto(Environment.getExternalStorageDirectory()
							+ "/edustuquestionphoto.jpg",
							photoSlotTwoView);
					break;
				case 2:
					loadPhoto(Environment.getExternalStorageDirectory()
							+ "/edustuquestionphoto.jpg",
							photoSlotThreeView);
					break;
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	private void loadPhotoFromIntent(Intent photoIntent, ImageView slot) {
		// A null result Intent means no image was returned, so an error toast is shown instead.
		if (photoIntent == null) {
			CommonUtils.showToast(mContext, "图片地址加载出错");
		} else {
			CommonUtils.showLoading(mActivity);
			this.imageLoader.loadImageFromIntent(photoIntent, slot, new CheckImageRetryListener(this));
		}

	}

	private void loadPhoto(String uri, ImageView slot) {
		// Only an empty path is rejected; otherwise the ImageLoader loads the file into the given
		// slot and reports to CheckImageLoadListener.
		if (uri.equals("")) {
			CommonUtils.showToast(mContext, "图片地址加载出错");
		} else {
			CommonUtils.showLoading(mActivity);
			this.imageLoader.loadImageFromPath(uri, slot, new CheckImageLoadListener(this));
		}

	}

	/**
	 * Builds the camera or album choice sheet that empty photo slots open.
	 */
	private void initPickerView() {

		this.homeworkPickerView = mActivity.getLayoutInflater().inflate(
				R.layout.grade_picker, null);
		((TextView) this.homeworkPickerView.findViewById(R.id.textview_title))
				.setText("作业选择");
		((TextView) this.homeworkPickerView.findViewById(R.id.button_picker_cancel))
				.setOnClickListener(this);
		((TextView) this.homeworkPickerView.findViewById(R.id.button_camera))
				.setOnClickListener(this);
		((TextView) this.homeworkPickerView.findViewById(R.id.button_album))
				.setOnClickListener(this);
	}

	// 提交附带图片地址的问题
	void submitQuestion(String imageUrl) {
		// Sends the same fields as the no-photo submission in onClick, but with imageUrl and
		// ToTchSubmitCallback.
		QuestionApi.getInstance().submit(questionType,
				this.userInfo.getLoginName(), this.tchItem.getId(),
				"homework", this.questionSummary,
				this.questionContent, this.gradeId, this.subjectId,
				"" + this.homeworkCost, imageUrl,
				new ToTchSubmitCallback(this), CommonUtils.isNetworkAvailable(mContext));
	}

	final void submitTextQuestion(String photoUri) {
		QuestionUpdateRequest api = QuestionUpdateRequest.getInstance();
		// Sends the photo at photoUri as a "question" update, and ToTchUploadChunkCallback gets
		// the reply.
		api.update("question", photoUri, new ToTchUploadChunkCallback(this), CommonUtils.isNetworkAvailable(mContext));

	}

	private void showPickerWithDelay(View picker) {
		try {
			CommonUtils.hideKeyboard(this);
			// Every sheet shown this way first forces the full-answer box checked and the hint box
			// unchecked, and locks both.
			this.firstCheckBox.setChecked(true);

			this.secondCheckBox.setChecked(false);

			this.firstCheckBox.setEnabled(false);

			this.secondCheckBox.setEnabled(false);
			// ToTchShowPopupRunnable opens the given view 500 ms later; any exception on the way
			// shows a loading toast instead.
			new Handler().postDelayed(new ToTchShowPopupRunnable(
					this, picker), 500);
		} catch (Exception ex) {
			Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT).show();
		}
	}

	private void initPhotoViewer() {

		this.photoViewerView = mActivity.getLayoutInflater().inflate(
				R.layout.photo_viewer, null);

		this.photoViewerCloseButton = (ImageView) photoViewerView
				.findViewById(R.id.button_photoview_close);
		this.photoViewerCloseButton.setVisibility(View.VISIBLE);
		this.photoViewerView.findViewById(R.id.button_rotateright)
				.setOnClickListener(this);
		this.photoViewerView.findViewById(R.id.button_rotateleft)
				.setOnClickListener(this);
		this.photoPager = (ViewPager) photoViewerView
				.findViewById(R.id.viewpager_photo);
		photoPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
		// Both lists are rebuilt on each call and stay index-aligned, so page i shows bitmap i.
		photoViews = new ArrayList<View>();
		photoBitmaps = new ArrayList<Bitmap>();
		if (photoOne != null) {
			PhotoView view = new PhotoView(mContext);
			view.setImageBitmap(photoOne);

			photoViews.add((View) view);
			photoBitmaps.add(photoOne);
		}
		if (photoTwo != null) {
			PhotoView view = new PhotoView(mContext);
			view.setImageBitmap(photoTwo);
			photoViews.add((View) view);
			photoBitmaps.add(photoTwo);
		}
		if (photoThree != null) {
			PhotoView view = new PhotoView(mContext);
			view.setImageBitmap(photoThree);

			photoViews.add((View) view);
			photoBitmaps.add(photoThree);
		}
		this.photoPagerAdapter = new PhotoPagerAdapter(photoViews);
		photoPager.setOffscreenPageLimit(3);
		photoPager.setAdapter(this.photoPagerAdapter);
		photoPager.setCurrentItem(this.photoSlotIndex);

		// ViewPager clamps the requested page to its range, so reading it back keeps
		// photoSlotIndex valid; slot 2 with only two bitmaps becomes 1.
		this.photoSlotIndex = photoPager.getCurrentItem();
		this.photoViewerView.findViewById(R.id.layout_dialog_container)
				.setOnClickListener(new CancelDialogClickListener(this));

		this.photoViewerCloseButton
				.setOnClickListener(new ToTchImageClearClickListener(this));
	}

	private void showPopup(View subjectView, View triggerView) {

		try {
			// A new full-screen PopupWindow is made on each call; the background drawable together
			// with outside-touchable lets a touch outside dismiss it.
			popupWindow = new PopupWindow(subjectView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(triggerView, 50, 0);
		} catch (Exception ex) {
			Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT).show();
		}
	}

	private void showRechargeDialog() {
		View rechargeDialogView = mActivity.getLayoutInflater().inflate(
				R.layout.dialog_recharge3, null);
		((Button) rechargeDialogView.findViewById(R.id.button_ok))
				.setOnClickListener(this);
		// The OK label is changed only in the recharge case.
		if (!this.isQuitDialog)
			((Button) rechargeDialogView.findViewById(R.id.button_ok))
					.setText("充值");
		((Button) rechargeDialogView.findViewById(R.id.button_cancel2))
				.setOnClickListener(this);
		String tipText = this.isQuitDialog ? "确定放弃本次检查作业？"
				: "您的魔豆少于支付金额，请及时充值！";
		((TextView) rechargeDialogView.findViewById(R.id.textview_start_time))
				.setText(tipText);

		// A new dialog is built on each call and kept in rechargeDialog so that button_cancel2 and
		// button_ok can dismiss it.
		this.rechargeDialog = new Dialog(mActivity, R.style.dialog);
		rechargeDialog.setContentView(rechargeDialogView);
		rechargeDialog.show();
	}

	/**
	 * Returns a new bitmap turned 90 degrees counterclockwise and shows it in dialogView; a null
	 * bitmap comes back unchanged and the view is left alone.
	 */
	public Bitmap rotatePhotoLeft(PhotoView dialogView, Bitmap bitmap) {

		if (bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(-90);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			dialogView.setImageBitmap(bitmap);
		}
		return bitmap;
	}

	/**
	 * Works like rotatePhotoLeft but turns clockwise; width and height swap, so 800x600 becomes
	 * 600x800.
	 */
	public Bitmap rotatePhotoRight(PhotoView dialogView, Bitmap bitmap) {

		if (bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			dialogView.setImageBitmap(bitmap);
		}
		return bitmap;
	}

}
