/*
 * Lets a student write a question for one teacher, pick a grade and subject from a popup grid,
 * optionally attach a photo, and then choose an image or video answer before sending it. onCreate
 * reads the teacher from the launch intent, builds the reusable popup views, starts the grade list
 * and question info loads, and shows a login dialog when the stored user is not logged in. The
 * submit button checks the input and opens the answer panel. The panel's confirm button looks up
 * the price for the chosen answer type in priceList, checks it against the account balance, and
 * then sends either a new question or, when questionId is set, an update. State such as gradeId,
 * subjectId and questionId lives in package-visible fields that the listener and callback objects
 * created with this activity can reach.
 */
package com.telsario.edu.stu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own click listener, so one onClick switch on view id handles the main
 * layout, the answer panel, the question picker and the discard or recharge dialog.
 */
public class IAskToTchActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView photoPickView;
	private ImageView photoCloseView;
	TextView tipView;
	private EditText questionEdit;
	private ListView questionListView;
	private HomeworkListAdapter questionAdapter;
	OptionListAdapter imageGridAdapter;
	TextTagAdapter textGridAdapter;
	PopupWindow popupWindow;
	private GridView imageGrid, textGrid;
	private Button submitButton, cancelButton;
	private LoginDialog paymentDialog;
	private ImageLoader imageLoader;
	private PhotoView photoView;

	/**
	 * An empty string means "not chosen yet"; gradeId, subjectId and questionId are tested with
	 * equals(""). answerType stays null until confirm sets it.
	 */
	String questionId = "", gradeId = "", extraId = "", subjectId = "",
			questionTitle = "", questionDesc = "", answerType,
			priceText = "";
	/**
	 * selectedPriceId is -1 when no matching price entry was found. Otherwise it holds the amount
	 * that is subtracted from the balance and sent as the price string.
	 */
	int pageIndex = 0, selectedPriceId = -1;
	UserInfo tchItem;
	LayoutInflater inflater;
	/**
	 * These are raw lists. imageList and textList are pushed into the grade and subject grids each
	 * time the picker opens. priceList holds Tag2 entries. questionList stays null until assigned,
	 * and updateAnswerList does nothing while it is null.
	 */
	List imageList = new ArrayList(), textList = new ArrayList(), priceList = new ArrayList(), questionList;
	/**
	 * The account is read when the activity is constructed and read again in onResume and on
	 * confirm, so balance and login state are current at those points.
	 */
	UserAccount currentUser = BaseApplication.getUserAccount();
	Bitmap photoBitmap;
	private View gridLayout, questionPickerView, photoLayout;
	View answerView;
	
	CheckBox imageCheckBox, movieCheckBox;
	private Dialog rechargeDialog;
	/**
	 * Selects the dialog variant: true gives "discard this question", false gives "balance too
	 * low, recharge".
	 */
	private boolean isDiscardMode = false;

	/**
	 * The teacher travels as a Serializable extra under "tchitem", which is the key onCreate
	 * reads.
	 */
	public static void start(Context context, UserInfo teacher) {
		Intent intent = new Intent(context, IAskToTchActivity.class);
		intent.putExtra("tchitem", teacher);
		context.startActivity(intent);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_com_telsario_edu_stu_ask_to_tch);
		inflater = LayoutInflater.from(this);

		if (this.getIntent().getSerializableExtra("tchitem") != null) {
			this.tchItem = (UserInfo) getIntent().getSerializableExtra("tchitem");
		}else{
			this.onBack();
		}

		if (this.tchItem == null) {
			this.onBack();
		}

		((ImageView) findViewById(R.id.back)).setOnClickListener(this);
		// This local variable shadows the submitButton field. R.id.submit is on the main layout,
		// while the field holds the answer panel's confirm button.
		TextView submitButton = (TextView) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.gradepicker))
				.setOnClickListener(this);

		questionEdit = (EditText) findViewById(R.id.question);
		photoPickView = (ImageView) findViewById(R.id.photo);
		photoPickView.setOnClickListener(this);
		((TextView) findViewById(R.id.nickname)).setText(tchItem.getNickname()
				+ "老师将对你的提问做出解答");

		// The picker must be inflated before any photo tap, because the R.id.photo click shows
		// questionPickerView.
		initQuestionPicker();
		loadQuestionInfo();

		tipView = (TextView) findViewById(R.id.gradelabel);
		imageGridAdapter = new OptionListAdapter(mContext);
		textGridAdapter = new TextTagAdapter(mContext);

		// The grade and subject popup is inflated once here and reused each time the grade picker
		// is tapped.
		gridLayout = inflater.inflate(R.layout.layout_grade_picker, null);
		imageGrid = (GridView) gridLayout.findViewById(R.id.image_grid);
		textGrid = (GridView) gridLayout.findViewById(R.id.text_grid);
		gridLayout.findViewById(R.id.payment_title).setVisibility(View.GONE);
		gridLayout.findViewById(R.id.close).setOnClickListener(
				new AskToTchCloseClickListener(this));

		// 初始化底部解析框
		this.answerView = mActivity.getLayoutInflater().inflate(
				R.layout.answer_parse_layout, null);
		this.answerView.setOnClickListener(new AskToTchDoneClickListener(this));

		this.answerView.findViewById(R.id.phrase).setVisibility(View.GONE);
		this.imageCheckBox = (CheckBox) this.answerView
				.findViewById(R.id.image_btn);
		this.movieCheckBox = (CheckBox) this.answerView
				.findViewById(R.id.movie_btn);

		this.submitButton = (Button) this.answerView.findViewById(R.id.confirm);
		this.cancelButton = (Button) this.answerView.findViewById(R.id.cancel);
		this.submitButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);

		this.answerView.findViewById(R.id.more).setOnClickListener(this);
		this.questionListView = ((ListView) this.answerView
				.findViewById(R.id.question_listview));
		this.questionAdapter = new HomeworkListAdapter(this);
		this.questionListView.setAdapter(this.questionAdapter);

		imageCheckBox
				.setOnCheckedChangeListener(new AskToTchFirstCheckChangeListener(this));
		movieCheckBox
				.setOnCheckedChangeListener(new AskToTchSecondCheckChangeListener(this));

		this.imageGrid.setAdapter(this.imageGridAdapter);
		this.textGrid.setAdapter(this.textGridAdapter);

		gridLayout.setOnClickListener(new AskToTchBackClickListener(this));

		// Grade loading passes an empty string plus the current network availability flag.
		new GradeListLoader().loadGradeList("", new AskToTchGradeListCallback(this),
				CommonUtils.isNetworkAvailable(mContext));

		this.imageGrid.setOnItemClickListener(new AskToTchGradeClickListener(this));
		this.textGrid.setOnItemClickListener(new AskToTchSubjectClickListener(this));
		
		// Called only for its side effect here: the login dialog is shown when the stored user is
		// not logged in.
		checkPaymentRequired();
		
		// Created last but before any result can arrive, because onActivityResult depends on it to
		// decode the picked or captured photo.
		imageLoader = new ImageLoader(mContext, mActivity);
	}

	/**
	 * Each call replaces the popupWindow field. The cancel, set_cancel, take_photo and
	 * choose_photo clicks dismiss whichever popup was shown last.
	 */
	private void showPopup(View view, View parentView) {
		try {
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// On Android, setting a background drawable is what lets an outside-touchable
			// PopupWindow close on touches outside it or on the back key.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(parentView, 50, 0);
		} catch (Exception ex) {
			Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Hides the keyboard first and resets the checkboxes so that video is the default answer type.
	 * The view is then handed to a runnable posted 500 ms later.
	 */
	private void showAnswerPanel(View answerView) {
		try {
			CommonUtils.hideKeyboard(this);

			// Changing the checked state also fires the two check-change listeners attached in
			// onCreate.
			this.imageCheckBox.setChecked(false);
			this.movieCheckBox.setChecked(true);

			new Handler().postDelayed(new AskToTchShowPopupRunnable(this, answerView),
					500L);
		} catch (Exception ex) {
			Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT).show();
		}
	}

	private void initQuestionPicker() {
		questionPickerView = mActivity.getLayoutInflater().inflate(
				R.layout.question_picker_layout, null);
		((TextView) questionPickerView.findViewById(R.id.panel_label))
				.setText("问题选择");

		((TextView) this.questionPickerView.findViewById(R.id.set_cancel))
				.setOnClickListener(this);
		((TextView) this.questionPickerView.findViewById(R.id.take_photo))
				.setOnClickListener(this);
		((TextView) this.questionPickerView.findViewById(R.id.choose_photo))
				.setOnClickListener(this);
	}

	/**
	 * Inflates a new viewer on every call, so each photo tap builds fresh listeners and a fresh
	 * PhotoView.
	 */
	private void initPhotoViewer() {
		photoLayout = mActivity.getLayoutInflater().inflate(
				R.layout.photo_layout, null);
		photoCloseView = (ImageView) photoLayout.findViewById(R.id.photo_close);
		photoView = (PhotoView) photoLayout.findViewById(R.id.image_preview);
		photoView.setOnPhotoTapListener(new AskToTchImagePreviewTapListener(this));
		photoLayout.findViewById(R.id.cancel_photo).setOnClickListener(
				new AskToTchCancelClickListener(this));

		photoCloseView.setOnClickListener(new AskToTchClearImageClickListener(this));
	}

	/**
	 * One layout serves both modes. In recharge mode the delete button is relabelled "充值"
	 * (recharge); in discard mode it keeps its layout text. The R.id.delete click then either
	 * finishes the activity or opens RechargeActivity.
	 */
	private void showDiscardOrRechargeDialog() {
		View initView = mActivity.getLayoutInflater().inflate(
				R.layout.delete_or_recharge_layout, null);
		((Button) initView.findViewById(R.id.delete))
				.setOnClickListener(this);
		if (isDiscardMode == false) {
			((Button) initView.findViewById(R.id.delete)).setText("充值");
		}

		((Button) initView.findViewById(R.id.recharge))
				.setOnClickListener(this);

		String message = isDiscardMode ? "确定放弃本次提问？" : "您的魔豆少于支付金额，请及时充值！";

		((TextView) initView.findViewById(R.id.message)).setText(message);

		rechargeDialog = new Dialog(mActivity, R.style.shareDialog);
		// 设置它的ContentView
		rechargeDialog.setContentView(initView);
		rechargeDialog.show();
	}

	/**
	 * Returns false only when the database holds a user whose login state is "1". In every other
	 * case, including a null user, it shows the login dialog and returns true.
	 */
	private boolean checkPaymentRequired() {
		boolean required = true;
		if (DbManager.getInstance().getUser() != null
				&& DbManager.getInstance().getUser().getLoginState()
						.equals("1")) {
			required = false;
		} else {
			showPaymentDialog();
		}

		return required;
	}

	private void showPaymentDialog() {
		paymentDialog = new LoginDialog(this.mContext, this, R.style.nofull,
				new AskToTchMenuListener(this));
		paymentDialog.show();
	}

	private void loadQuestionInfo() {
		HomeworkApi loader = new HomeworkApi();
		loader.request("question", new AskToTchCountCallback(this),
				CommonUtils.isNetworkAvailable(this.mContext));
	}

	private void loadUserInfo() {
		new PackageListRequest().loadPackages(this.currentUser.getLoginName(),
				new AskToTchUserInfoCallback(this),
				CommonUtils.isNetworkAvailable(this.mActivity));
	}

	/**
	 * Request 100 is the gallery pick, whose result intent carries the chosen image. Request 101
	 * is the camera, which wrote to a fixed file on external storage, so data is not read there.
	 * The superclass is only called for RESULT_OK.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100:
				loadPhotoFromIntent(data, photoPickView);
				break;
			case 101:
				loadPhotoFromPath(
						Environment.getExternalStorageDirectory()
								+ "/edustuquestionphoto.jpg", photoPickView);
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * An empty path only shows an error toast. Otherwise a loading indicator is shown, and the
	 * image is decoded into previewView with a handler built on this activity.
	 */
	private void loadPhotoFromPath(String photoPath, ImageView previewView) {
		if (photoPath.equals("")) {
			CommonUtils.showToast(mContext, "图片地址加载出错");
		} else {
			CommonUtils.showLoading(mActivity);
			imageLoader.loadImageFromPath(photoPath,previewView, new AskToTchImageLoadHandler(this));
		}
	}

	/**
	 * A null result intent gets the same error toast as an empty path.
	 */
	private void loadPhotoFromIntent(Intent data, ImageView previewView) {
		if (data != null) {
			CommonUtils.showLoading(mActivity);
			imageLoader.loadImageFromIntent(data,previewView, new AskToTchImageLoadListener(this));
		} else {
			CommonUtils.showToast(mContext, "图片地址加载出错");
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			isDiscardMode = true;
			showDiscardOrRechargeDialog();
			break;
		case R.id.photo:
			// Once questionId is set, tapping the photo previews photoBitmap in a full viewer
			// instead of offering the camera or the gallery again.
			if (!questionId.equals("")) {
				initPhotoViewer();
				this.photoView.setImageBitmap(this.photoBitmap);
				showAnswerPanel(photoLayout);
				break;
			}
			showAnswerPanel(questionPickerView);
			break;
		case R.id.gradepicker:
			// The adapters receive the current lists after the popup is shown, so grades loaded
			// since the last opening appear.
			showPopup(gridLayout, view);
			this.imageGridAdapter.setItems(this.imageList);
			this.textGridAdapter.setItems(this.textList);
			break;
		case R.id.submit:
			// Validation runs in a fixed order: login, grade, subject, then a non-blank
			// description. Only the first failure is reported. isDiscardMode is cleared so that a
			// later low-balance dialog shows the recharge variant.
			if (checkPaymentRequired() == false) {
				isDiscardMode = false;

				if (gradeId.equals("")) {
					CommonUtils.showToast(mContext, "请选择您所在的年级");
				} else if (subjectId.equals("")) {
					CommonUtils.showToast(mContext, "请选择您需要提问的学科");
				} else {
					this.questionDesc = this.questionEdit.getText().toString();
					if (questionDesc.trim().equals("")) {
						CommonUtils.showToast(this.mContext, "请输入问题描述");
					} else {
						// The title is capped from the untrimmed text. For example, 50 characters
						// give the first 39 plus "……", while exactly 40 characters are kept whole.
						if (questionDesc.length() > 40) {
							questionTitle = this.questionDesc
									.substring(0, 39) + "……";
						} else {
							questionTitle = this.questionDesc;
						}

						updateAnswerList();
						showAnswerPanel(answerView);
					}
				}
			}

			break;
		case R.id.confirm: {
			// If both boxes are checked, image wins.
			if (imageCheckBox.isChecked()) {
				answerType = "image";
			} else if (movieCheckBox.isChecked()) {
				answerType = "movie";
			} else {
				CommonUtils.showToast(mContext, "请先选择解答方式");
				break;
			}

			if (gradeId.equals("") || subjectId.equals("")) {
				CommonUtils.showToast(mContext, "请重新选择年级和学科");
				break;
			}

			selectedPriceId = -1;
			Iterator i = priceList.iterator();

			// "image" matches the first Tag2 named "photo" and "movie" matches the first named
			// "video". The entry's type becomes the price.
			while (i.hasNext()) {
				Tag2 item = (Tag2) i.next();

				if (answerType.equals("image")) {
					if (item.getName().equals("photo")) {
						selectedPriceId = item.getType();
						break;
					}
				} else if (answerType.equals("movie")) {
					if (item.getName().equals("video")) {
						selectedPriceId = item.getType();
						break;
					}
				}
			}

			// No price yet means the pricing info has not arrived. It is requested again, and the
			// user must press confirm again.
			if (selectedPriceId == -1) {
				CommonUtils.showToast(mContext, "正在加载计费信息请稍等");
				loadQuestionInfo();
				break;
			}

			currentUser = BaseApplication.getUserAccount();
			// For example, money "30" with a price of 50 gives 30 - 50 < 0, so the recharge dialog
			// opens and nothing is sent.
			int moneyBalance = Integer.parseInt(currentUser.getMoney());

			if (moneyBalance - selectedPriceId < 0) {
				showDiscardOrRechargeDialog();
				break;
			}

			if (questionId.equals("")) {
				// The description is read again so that edits made after the submit tap are sent.
				// questionTitle still comes from the submit-time text.
				questionDesc = questionEdit.getText().toString();
				CommonUtils.showLoading(mActivity);
				QuestionApi submitRequest = QuestionApi
						.getInstance();
				submitRequest.submit(answerType,
						currentUser.getLoginName(), tchItem.getId(),
						"question", questionTitle, questionDesc, gradeId,
						subjectId, selectedPriceId + "", "",
						new AskToTchSubmitCallback(this),
						CommonUtils.isNetworkAvailable(mContext));
			} else {
				CommonUtils.showLoading(mActivity);
				QuestionUpdateRequest updateRequest = QuestionUpdateRequest
						.getInstance();
				// With an existing questionId, only the kind and id are sent. Answer type and
				// price are not part of the update call.
				updateRequest.update("question", questionId,
						new AskToTchUploadCallback(this),
						CommonUtils.isNetworkAvailable(this.mContext));
			}
		}
			break;

		case R.id.cancel:
			popupWindow.dismiss();
			break;
		case R.id.take_photo:
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full image to a fixed file. The 101 branch of onActivityResult
			// reads that same path back.
			intent.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(),
							"edustuquestionphoto.jpg")));
			startActivityForResult(intent, 101);
			popupWindow.dismiss();
			break;
		case R.id.choose_photo:
			Intent photoPickIntent = new Intent(Intent.ACTION_PICK, null);
			photoPickIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(photoPickIntent, 100);
			popupWindow.dismiss();
			break;
		case R.id.set_cancel:
			popupWindow.dismiss();
			break;
		// Closing the dialog runs after the action in both modes, so it is also dismissed when
		// recharge opens on top.
		case R.id.delete:
			if (this.isDiscardMode) {
				this.finish();
			} else {
				RechargeActivity.start(mActivity);
			}

			if (this.rechargeDialog != null && this.rechargeDialog.isShowing()) {
				this.rechargeDialog.dismiss();
			}
			break;
		case R.id.recharge:
			if (this.rechargeDialog != null && this.rechargeDialog.isShowing()) {
				this.rechargeDialog.dismiss();
			}
			break;
		case R.id.more:
			// The answer panel is closed before the subscription screen is opened.
			if (this.popupWindow != null) {
				this.popupWindow.dismiss();
			}

			MonthlyActivity.start(this);
			break;
		default:
			break;
		}
	}

	/**
	 * A null list is skipped and an empty one shows the "more" link instead of the list. Otherwise
	 * the hidden entries are dropped and the rest are shown.
	 */
	private void updateAnswerList() {
		if (questionList != null) {
			if (questionList.size() == 0) {
				this.answerView.findViewById(R.id.question_listview).setVisibility(
						View.GONE);
				this.answerView.findViewById(R.id.more).setVisibility(
						View.VISIBLE);
				this.answerView.findViewById(R.id.question_tip).setVisibility(
						View.VISIBLE);
				this.answerView.findViewById(R.id.image_label)
						.setVisibility(View.VISIBLE);
			} else {
				this.answerView.findViewById(R.id.question_listview).setVisibility(
						View.VISIBLE);
				this.answerView.findViewById(R.id.more).setVisibility(
						View.GONE);
				this.answerView.findViewById(R.id.question_tip).setVisibility(
						View.VISIBLE);
				this.answerView.findViewById(R.id.image_label)
						.setVisibility(View.VISIBLE);

				// Items with postcode "yes" and address "0" are stored at their own index, and
				// other slots stay null. Removal happens after the scan so the indexed loop never
				// sees the list shrink.
				ContactInfo[] deleteArray = new ContactInfo[questionList
						.size()];

				for (int i = 0; i < questionList.size(); i++) {
					ContactInfo item = (ContactInfo) questionList
							.get(i);
					if ("yes".equals(item.getPostcode())
							&& "0".equals(item.getAddress())) {
						deleteArray[i] = item;
					}

					// A single item with note "yes" is enough to hide the tip and the label for
					// the whole panel.
					if ("yes".equals(item.getNote())) {
						this.answerView.findViewById(R.id.question_tip)
								.setVisibility(View.GONE);
						this.answerView.findViewById(R.id.image_label)
								.setVisibility(View.GONE);
					}
				}
				int size = deleteArray.length;

				for (int i = 0; i < size; i++) {
					ContactInfo entry = deleteArray[i];
					// List.remove(Object) takes out only the first equal element. Removing a null
					// slot only affects a null entry in the list.
					questionList.remove(entry);
				}
				this.questionAdapter.setItems(this.questionList);
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * The back key shows the discard dialog and is consumed; other keys go on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)// 返回键
		{
			isDiscardMode = true;
			showDiscardOrRechargeDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();

		// Coming back from the login flow with login state "1" closes a login dialog left open
		// earlier. Package info is reloaded on every resume while an account exists.
		this.currentUser = BaseApplication.getUserAccount();
		if ((this.currentUser != null)
				&& ("1".equals(this.currentUser.getLoginState()))
				&& (this.paymentDialog != null)) {
			this.paymentDialog.dismiss();
		}

		if (this.currentUser != null) {
			loadUserInfo();
		}
	}
}
