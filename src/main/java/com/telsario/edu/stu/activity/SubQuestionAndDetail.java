package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.QuesAskAdapter;
import com.telsario.edu.stu.data.CourseInfo;
import com.telsario.edu.stu.data.QuesAskImage;
import com.telsario.edu.stu.data.QuestionAnswer;
import com.telsario.edu.stu.data.QuestionInfo;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.data.ViewPagerImageShowData;
import com.telsario.edu.stu.imageshow.ImageShowActivity;
import com.telsario.edu.stu.network.api.BookmarkAddRequest;
import com.telsario.edu.stu.network.api.QuestionDetailApi;
import com.telsario.edu.stu.network.api.TalkListLoader;
import com.telsario.edu.stu.network.api.TalkSender;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;
import com.telsario.edu.stu.widget.BitmapCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import android.content.Context;

/**
 * One question with its answer: the question's text and pictures, the teacher's answer (a
 * recording played in PlayActivity, and up to three pictures), the first comment on the answer,
 * and the follow-up talk between the student and the teacher. The owner can follow up and rate;
 * anyone can bookmark the question.
 */
public class SubQuestionAndDetail extends BaseActivity implements View.OnClickListener {
	/**
	 * Null until the detail arrives, so handlers that need it check it first.
	 */
	QuestionAnswer subQuestion;
	String questionId;

	/** The bookmark button. */
	ImageView likeButton;
	TextView titleButton;
	/** Opens the answer to rate it; for the owner who has not rated yet. */
	ImageView shareButton;

	/** Whether the current user asked this question. */
	boolean shareReady = false;
	/** Whether the answer has been rated (commented) already. */
	boolean pending = false;
	/** Set while the player is being opened, so a second tap does not open it twice. */
	boolean uploadingPhoto = false;

	/** The first comment on the answer. */
	View emptyView;
	/** The "loading comments" row. */
	View listContainer;
	Handler uiHandler = new AvatarMessageHandler(this);

	ListView talkListView;
	QuesAskAdapter talkAdapter;
	private View talkBar;
	private EditText talkInput;
	private BitmapCache imageLoader;
	private UserAccount user;

	/**
	 * Opens the question.
	 */
	public static void start(Activity activity, String questionId) {
		Intent intent = new Intent(activity, SubQuestionAndDetail.class);
		intent.putExtra("questionId", questionId);
		activity.startActivity(intent);
	}

	/**
	 * Opens the question, as start does.
	 */
	public static void start4(Activity activity, String questionId) {
		// Same as start.
		start(activity, questionId);
	}

	/**
	 * Opens the question; the caller's onActivityResult gets requestCode when it closes.
	 */
	public static void start(Activity activity, String questionId, int requestCode) {
		Intent intent = new Intent(activity, SubQuestionAndDetail.class);
		intent.putExtra("questionId", questionId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subqusanddeatil);
		questionId = getIntent().getStringExtra("questionId");
		imageLoader = new BitmapCache();

		findViewById(R.id.btn_back).setOnClickListener(this);
		titleButton = (TextView) findViewById(R.id.tv_header_title);
		likeButton = (ImageView) findViewById(R.id.ivCollect);
		likeButton.setOnClickListener(this);
		shareButton = (ImageView) findViewById(R.id.ivshareApp);
		shareButton.setOnClickListener(new PlayClickListener(this));
		shareButton.setVisibility(View.GONE);

		findViewById(R.id.ivAskPic).setOnClickListener(this);
		findViewById(R.id.ivAskPic1).setOnClickListener(this);
		findViewById(R.id.ivAskPic2).setOnClickListener(this);
		findViewById(R.id.ivAnswerPic).setOnClickListener(new PlayClickListener(this));

		emptyView = findViewById(R.id.llMsg);
		listContainer = findViewById(R.id.llContent);
		// All answer parts start hidden. bindAnswer shows them once an answer arrives.
		emptyView.setVisibility(View.GONE);
		listContainer.setVisibility(View.GONE);
		findViewById(R.id.llAnswer).setVisibility(View.GONE);
		findViewById(R.id.video_overlay).setVisibility(View.GONE);

		talkListView = (ListView) findViewById(R.id.lvSubAnswer);
		// The tag holds the answer's title once bindAnswer runs, and is empty until then.
		talkListView.setTag("");
		talkAdapter = new QuesAskAdapter(this, talkListView);
		talkListView.setAdapter(talkAdapter);
		talkBar = findViewById(R.id.llComment);
		talkBar.setVisibility(View.GONE);
		talkInput = (EditText) findViewById(R.id.etReplyContent);
		findViewById(R.id.btSubmitOK).setOnClickListener(this);

		loadDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from the player: it may be opened again.
		uploadingPhoto = false;
	}

	private void loadDetail() {
		// The user is read again on every load, so a login in between is picked up. A guest sends
		// an empty login name.
		user = BaseApplication.getUserAccount();
		CommonUtils.showLoading(mActivity);
		QuestionDetailApi.getInstance().requestQuestionDetail(questionId,
				user == null ? "" : user.getLoginName(),
				new QuestionDetailCallback(this, questionId),
				CommonUtils.isNetworkAvailable(mContext));
	}

	/**
	 * The question part: the asker, grade and subject, time, text and up to three pictures.
	 */
	final void bindQuestionDetail(QuestionInfo question) {
		((TextView) findViewById(R.id.tvUserName)).setText(question.getSubject());
		((TextView) findViewById(R.id.tvGrade)).setText(question.getStem() + " " + question.getAnswer());
		((TextView) findViewById(R.id.tvStuTime)).setText(question.getChoices());
		((TextView) findViewById(R.id.tvStuContent)).setText(question.getTip());
		loadImage(question.getChapter(), (ImageView) findViewById(R.id.ivStuIcon), R.drawable.stu_photo);
		// An answerFlag of "yes" marks the question as bookmarked. addBookmark reads the same
		// flag.
		likeButton.setSelected("yes".equals(question.getAnswerFlag()));

		int[] picIds = { R.id.ivAskPic, R.id.ivAskPic1, R.id.ivAskPic2 };
		List images = question.getOptions();
		// Each of the three slots shows only when a picture with an address exists for it. A
		// fourth picture or later is never shown.
		for (int i = 0; i < picIds.length; i++) {
			ImageView picView = (ImageView) findViewById(picIds[i]);
			if (images != null && i < images.size()
					&& !StringUtils.isBlank(((QuesAskImage) images.get(i)).getDesc())) {
				picView.setVisibility(View.VISIBLE);
				loadImage(((QuesAskImage) images.get(i)).getDesc(), picView, R.drawable.image_2);
			} else {
				picView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The answer part, or the waiting note when no teacher has answered yet. The first picture
	 * (or the cover) opens the player; the second and third open the picture viewer.
	 */
	final void bindAnswer(CourseInfo answer) {
		View answerView = findViewById(R.id.llAnswer);
		TextView waitingView = (TextView) findViewById(R.id.tvAnswering);
		if (answer == null) {
			answerView.setVisibility(View.GONE);
			waitingView.setVisibility(View.VISIBLE);
			talkBar.setVisibility(View.GONE);
			return;
		}
		answerView.setVisibility(View.VISIBLE);
		waitingView.setVisibility(View.GONE);
		// The answer's title goes on the talk list's tag.
		talkListView.setTag(answer.getTitle());
		((TextView) findViewById(R.id.tvTchName)).setText(answer.getLevel() + "  " + answer.getTag() + " " + answer.getStatus());
		((TextView) findViewById(R.id.tvTchTime)).setText(answer.getUrl());
		((TextView) findViewById(R.id.tvTchContent)).setText(answer.getSubject());
		loadImage(answer.getDuration(), (ImageView) findViewById(R.id.ivTchIcon), R.drawable.tch_photo);

		List images = answer.getQuestions();
		String cover = answer.getGrade();
		// With no cover the first picture stands in. With no picture at all, loadImage shows the
		// default.
		if (StringUtils.isBlank(cover) && images.size() > 0) {
			cover = ((QuesAskImage) images.get(0)).getDesc();
		}
		loadImage(cover, (ImageView) findViewById(R.id.ivAnswerPic), R.drawable.image_2);

		ImageView secondPic = (ImageView) findViewById(R.id.ivAnswerPic1);
		ImageView thirdPic = (ImageView) findViewById(R.id.ivAnswerPic2);
		// Slots two and three show only when the answer has that many pictures. Index 0 is the
		// cover slot.
		secondPic.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
		thirdPic.setVisibility(images.size() > 2 ? View.VISIBLE : View.GONE);
		if (images.size() > 1) {
			loadImage(((QuesAskImage) images.get(1)).getDesc(), secondPic, R.drawable.image_2);
			secondPic.setOnClickListener(new VoteUpClickListener(this, answer));
		}
		if (images.size() > 2) {
			loadImage(((QuesAskImage) images.get(2)).getDesc(), thirdPic, R.drawable.image_2);
			thirdPic.setOnClickListener(new VoteDownClickListener(this, answer));
		}
		listContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Loads the follow-up talk of the question; the owner gets the bar to add to it.
	 */
	final void loadAnswers() {
		// The talk bar is for the asker only: the login name must equal the question's type field.
		talkBar.setVisibility(subQuestion != null && user != null
				&& user.getLoginName().equals(subQuestion.getQuestion().getType()) ? View.VISIBLE : View.GONE);
		// Only page "1" is requested, and no later page is ever loaded here.
		new TalkListLoader().loadTalkList(questionId, user == null ? "" : user.getLoginName(),
				"student", "1", "100", new TalkListResultCallback(this),
				CommonUtils.isNetworkAvailable(mContext));
	}

	/**
	 * Once only, tells the owner of an answered question how to watch and rate the answer.
	 */
	final void showFirstTimeHint() {
		SharedPreferences prefs = getSharedPreferences("subquestion_preference", Context.MODE_PRIVATE);
		// Defaults to true, so the hint shows on the first call only. commit writes at once, so a
		// quick second call already sees false.
		if (prefs.getBoolean("firstanswer", true)) {
			CommonUtils.showToast(mContext, "点击图片播放老师的解答，看完后可以评价老师");
			prefs.edit().putBoolean("firstanswer", false).commit();
		}
	}

	/**
	 * Downloads a picture; null for an empty address or a failed download. Runs off the UI thread.
	 */
	final Bitmap downloadBitmap(String url) {
		if (StringUtils.isBlank(url)) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 15 s each for connect and read, so a stalled server ends as null instead of holding
			// the thread.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any status other than 200 returns null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			// decodeByteArray returns null for data that is not an image.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Opens the answer's pictures in the viewer at the given one.
	 */
	final void vote(List images, int index) {
		// A null list or an out-of-range index is ignored.
		if (images != null && index >= 0 && index < images.size()) {
			showImages(images, index);
		}
	}

	/**
	 * The picture viewer over images, starting at index; pictures already loaded show at once.
	 */
	private void showImages(List images, int index) {
		// One entry per image, null where nothing is cached, so positions line up with images.
		ArrayList bitmaps = new ArrayList();
		for (int i = 0; i < images.size(); i++) {
			Bitmap bitmap = imageLoader.getCachedBitmap(((QuesAskImage) images.get(i)).getDesc());
			byte[] bytes = null;
			if (bitmap != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// PNG is lossless, so the quality of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				bytes = out.toByteArray();
			}
			bitmaps.add(bytes);
		}
		ViewPagerImageShowData data = new ViewPagerImageShowData();
		data.setBitmaps(bitmaps);
		data.setImages(images);
		Intent intent = new Intent(this, ImageShowActivity.class);
		intent.putExtra("imagedata", data);
		intent.putExtra("showindex", index);
		startActivity(intent);
	}

	private void loadImage(String url, ImageView view, int defaultResId) {
		if (StringUtils.isBlank(url)) {
			view.setImageResource(defaultResId);
			return;
		}
		// null means the bitmap is not cached yet, and the default shows meanwhile.
		Bitmap bitmap = imageLoader.loadBitmapAsyncToView(url, view, 0, new ImageLoadListener(this));
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(defaultResId);
		}
	}

	/**
	 * Sends the owner's follow-up question.
	 */
	private void sendTalk() {
		String message = talkInput.getText().toString().trim();
		if (StringUtils.isBlank(message)) {
			CommonUtils.startViewAnimation(mContext, talkInput);
			return;
		}
		CommonUtils.hideKeyboard(mContext, talkInput);
		CommonUtils.showLoading(mActivity);
		// Messages over 40 characters keep the first 39 plus "……", e.g. 50 characters give 39 +
		// "……".
		String title = message.length() > 40 ? message.substring(0, 39) + "……" : message;
		TalkSender.getInstance().sendTalk("student", questionId, user.getLoginName(), message, "",
				title, new TalkSendCallback(this), CommonUtils.isNetworkAvailable(mContext));
	}

	/**
	 * After a follow-up went out: empties the box and reloads the talk.
	 */
	final void onTalkSent() {
		talkInput.setText("");
		loadAnswers();
	}

	private void addBookmark() {
		if (subQuestion == null || subQuestion.getQuestion() == null) {
			return;
		}
		// Only a login state of "1" counts as logged in.
		if (user == null || !"1".equals(user.getLoginState())) {
			CommonUtils.showToast(mContext, "请先登录");
			return;
		}
		// Already bookmarked, so no request is sent.
		if ("yes".equals(subQuestion.getQuestion().getAnswerFlag())) {
			CommonUtils.showToast(mContext, "已收藏");
			return;
		}
		CommonUtils.showLoading(mActivity);
		new BookmarkAddRequest().addBookmark(user.getLoginName(), questionId,
				new FavoriteCallback(this), CommonUtils.isNetworkAvailable(mContext));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.ivCollect:
			addBookmark();
			break;
		case R.id.btSubmitOK:
			sendTalk();
			break;
		case R.id.ivAskPic:
			showQuestionImage(0);
			break;
		case R.id.ivAskPic1:
			showQuestionImage(1);
			break;
		case R.id.ivAskPic2:
			showQuestionImage(2);
			break;
		default:
			break;
		}
	}

	private void showQuestionImage(int index) {
		if (subQuestion != null && subQuestion.getQuestion() != null
				&& index < subQuestion.getQuestion().getOptions().size()) {
			showImages(subQuestion.getQuestion().getOptions(), index);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rated in the player: the comment now shows here.
		if (requestCode == PlayActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			loadDetail();
		}
	}

	@Override
	public void finish() {
		// Every close, whether by back button or otherwise, reports RESULT_OK to a caller that
		// used startActivityForResult.
		setResult(Activity.RESULT_OK);
		super.finish();
	}
}
