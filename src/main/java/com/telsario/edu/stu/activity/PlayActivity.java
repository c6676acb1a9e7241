/*
 * onCreate reads the launch extras and wires the back button and the rating popup. If movieUrl is
 * present, it starts LoadMovieListTask on a new thread behind a loading indicator. initWebview
 * loads the fetched HTML in movielist into the WebView and registers PlayJsBridge as "player".
 * Playback is run through task objects that act on mPlayer: the bridge's calls are posted to
 * handler, while onPause and stopPlay run their tasks directly. Back presses from the button, the
 * key and the page all go through GoBackTask posted on handler. The popup's OK button sends the
 * score through CommentSender, with RatingSubmitCallback receiving the reply.
 */
package com.telsario.edu.stu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.CommentSender;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

/**
 * Plays a teacher's answer: the answer's page (fetched from movieUrl) runs in a WebView and drives
 * the answer's sound (audioUrl) through the "player" bridge. When the sound ends, the asker who has
 * not rated the answer yet is asked to rate it.
 */
public class PlayActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Callers see this code in onActivityResult.
	 */
	static final int REQUEST_CODE = 100;

	MediaPlayer mPlayer;
	String FilePath;
	String audioUrl;
	String movieUrl;
	/**
	 * The fetched HTML of the answer's page; initWebview loads an empty page when it is null.
	 */
	String movielist;
	String questionId;
	/** The question's pictures, "small=big" joined by "|". */
	String picUrls;
	String grade;
	/**
	 * A PlayHandler tied to this screen; the bridge and the back paths post their tasks to it.
	 */
	Handler handler;
	boolean isMyQuestion;
	boolean isDisscussed;
	View popView;
	WebView webview;
	RatingBar mRatingBar;
	EditText mEditContent;
	private PopupWindow popupWindow;

	/**
	 * Opens the player for a question's answer; the caller gets RESULT_OK back once the answer was
	 * rated.
	 */
	public static void LauncherActivity(Activity activity, boolean isMyQuestion, String questionId,
			boolean isDisscussed, String movieUrl, String audioUrl, String picUrls, String grade) {
		Intent intent = new Intent(activity, PlayActivity.class);
		intent.putExtra("isMyQuestion", isMyQuestion);
		intent.putExtra("questionId", questionId);
		intent.putExtra("isDisscussed", isDisscussed);
		intent.putExtra("movieUrl", movieUrl);
		intent.putExtra("audioUrl", audioUrl);
		intent.putExtra("picUrls", picUrls);
		intent.putExtra("grade", grade);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		Intent intent = getIntent();
		isMyQuestion = intent.getBooleanExtra("isMyQuestion", false);
		questionId = intent.getStringExtra("questionId");
		isDisscussed = intent.getBooleanExtra("isDisscussed", false);
		movieUrl = intent.getStringExtra("movieUrl");
		audioUrl = intent.getStringExtra("audioUrl");
		picUrls = intent.getStringExtra("picUrls");
		grade = intent.getStringExtra("grade");

		handler = new PlayHandler(this);
		webview = (WebView) findViewById(R.id.webview);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.play_rel).setVisibility(View.VISIBLE);

		// Inflated once here and reused each time showPopUp is called with it.
		popView = mInflater.inflate(R.layout.layout_popup_comment, null);
		mRatingBar = (RatingBar) popView.findViewById(R.id.ratingBar1);
		mEditContent = (EditText) popView.findViewById(R.id.etCommentContent);
		popView.findViewById(R.id.btSubmitOK).setOnClickListener(this);
		popView.findViewById(R.id.btSubmitCancel).setOnClickListener(this);

		// With no page to fetch, the play area is hidden and the method returns before the loading
		// indicator is shown, so nothing is left spinning.
		if (StringUtils.isBlank(movieUrl)) {
			CommonUtils.showToast(mContext, "数据获取失败");
			findViewById(R.id.play_rel).setVisibility(View.GONE);
			return;
		}
		CommonUtils.showLoading(mActivity);
		// The page is fetched on a separate thread.
		new Thread(new LoadMovieListTask(this)).start();
	}

	/**
	 * Shows the answer's page once it is fetched.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	final void initWebview() {
		// The fetch can finish after the user has left, so a finishing screen is not touched.
		if (isFinishing()) {
			return;
		}
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		webview.addJavascriptInterface(new PlayJsBridge(this), "player");
		webview.setWebViewClient(new PlayWebViewClient(this));
		// movieUrl is used as the base URL, so relative links inside the fetched HTML resolve
		// against it.
		webview.loadDataWithBaseURL(movieUrl, movielist == null ? "" : movielist, "text/html", "utf-8", null);
	}

	/**
	 * Stops the sound at once and lets the player go.
	 */
	final void stopPlay() {
		// The task runs directly on the calling thread instead of being posted, so the sound stops
		// before this method returns.
		new StopPlaybackTask(this).run();
	}

	final void showPopUp(View view) {
		if (isFinishing()) {
			return;
		}
		// A new window is made on each call; popupWindow keeps only the latest for hidePop.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(webview, Gravity.CENTER, 0, 0);
	}

	final void hidePop() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Sends the rating: the stars (0-5) go to the server doubled, as a score of 0-10.
	 */
	private void submitRating() {
		// Example: 3.5 stars gives 7. Zero stars gives 0, which is rejected below. The cast drops
		// any fraction of the doubled value.
		int score = (int) (mRatingBar.getRating() * 2);
		if (score <= 0) {
			CommonUtils.showToast(mContext, "请先为老师的解答打分");
			return;
		}
		UserAccount user = BaseApplication.getUserAccount();
		CommonUtils.showLoading(mActivity);
		// The comment text is sent as typed and may be empty; only the score is required.
		CommentSender.getInstance().sendComment(user.getLoginName(), questionId, String.valueOf(score),
				mEditContent.getText().toString(), new RatingSubmitCallback(this),
				CommonUtils.isNetworkAvailable(mContext));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// The button posts the same GoBackTask that the back key and the page's back() use.
			handler.post(new GoBackTask(this));
			break;
		case R.id.btSubmitOK:
			submitRating();
			break;
		case R.id.btSubmitCancel:
			hidePop();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here so the screen is not closed directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.post(new GoBackTask(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing runs directly, so the sound stops as the screen leaves the foreground.
		new PausePlaybackTask(this).run();
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed and the player stopped before the WebView is destroyed.
		hidePop();
		stopPlay();
		webview.destroy();
		super.onDestroy();
	}
}
