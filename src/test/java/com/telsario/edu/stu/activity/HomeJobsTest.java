/*
 * Exercises Home and the screens it leads to against the backend that the Server rule starts. It
 * covers the tabs and centre menu, entry through AppConfig's push values, and a question's detail
 * with its answer, talk, favourite and rating. It also covers the picture viewer, the paged
 * favourites, comment and reminder lists, and the signed-out and failure paths. Each test seeds
 * accounts, questions, answers, talks and comments directly in the backend. It then drives the UI
 * through App and checks both the screens and the backend's stored state. openMyFirstQuestion is
 * the shared route from sign-in to the first row of the user's own questions.
 */
package com.telsario.edu.stu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.telsario.edu.stu.App;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;
import com.telsario.edu.stu.data.AppConfig;
import com.telsario.edu.stu.imageshow.ImageShowActivity;
import com.telsario.stub.Questions;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	@Rule
	public Server server = new Server();


	/**
	 * Reads a TextView's current text by id, for the label checks on the detail and viewer
	 * screens.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Signs lily in on Home and opens the first row of her questions. */
	static SubQuestionAndDetail openMyFirstQuestion() throws Exception {
		// The account must already exist in the backend before this call.
		HomeActivity home = App.home();
		App.signIn(home, "lily", "pw1");
		// This tab lists the signed-in user's own questions.
		home.findViewById(R.id.ijob).performClick();
		ListView mine = (ListView) home.findViewById(R.id.listview);
		// The wait requires a non-null first item, not only a row count, before the row is tapped.
		Server.waitFor(() -> mine.getAdapter().getCount() > 0 && mine.getAdapter().getItem(0) != null);
		mine.performItemClick(null, 0, 0);
		return App.next(SubQuestionAndDetail.class);
	}

	@Test
	public void homeTabsSwitchPagesTheMenuOpensTheAskScreensAndBackAsksFirst() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		HomeActivity home = App.home();
		App.signIn(home, "lily", "pw1");
		int[] tabs = { R.id.findtch, R.id.allask, R.id.ijob, R.id.center };
		// Clicks the tabs from last to first, so every click moves the pager. Tab i matches page
		// i.
		for (int i = tabs.length - 1; i >= 0; i--) {
			home.findViewById(tabs[i]).performClick();
			assertEquals(i, home.viewPager.getCurrentItem());
		}
		// The link works the other way too: setting the page checks the matching tab.
		home.viewPager.setCurrentItem(2);
		assertEquals(R.id.ijob, home.tabGroup.getCheckedRadioButtonId());

		int[] icons = { R.id.icon_ask, R.id.icon_check, R.id.assign_teacher };
		Class<?>[] screens = { IAskActivity.class, ICheckActivity.class, AssignTeacherActivity.class };
		// Each menu icon starts its screen and dismisses the popup. App.started consumes the
		// started intent, so each loop reads its own start.
		for (int i = 0; i < icons.length; i++) {
			home.findViewById(R.id.button_menu).performClick();
			assertTrue(home.popupWindow.isShowing());
			home.popupWindow.getContentView().findViewById(icons[i]).performClick();
			assertEquals(screens[i].getName(), App.started());
			assertFalse(home.popupWindow.isShowing());
		}

		// With a user signed in, onKeyDown consumes back and shows a confirm dialog instead of
		// finishing. Cancel then closes that dialog.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(home.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aPushOpensMyQuestionsOrTheQuestion() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		Questions.Question q = server.backend.questions.ask("lily", "question", "t", "推送的问题");
		// With AppConfig.count at 3 when Home is built, Home opens on page index 2, the
		// my-questions page.
		AppConfig.getInstance().count = 3;
		HomeActivity home = App.home();
		assertEquals(2, home.viewPager.getCurrentItem());
		App.signIn(home, "lily", "pw1");

		// With count at 2 and title holding a question id, a new Home opens that question's detail
		// and resets count to 0.
		AppConfig.getInstance().count = 2;
		AppConfig.getInstance().title = q.id;
		App.open(new Intent(App.app(), HomeActivity.class));
		SubQuestionAndDetail detail = App.next(SubQuestionAndDetail.class);
		Server.waitFor(() -> "推送的问题".equals(text(detail, R.id.tvStuContent)));
		assertEquals(0, AppConfig.getInstance().count);
	}

	@Test
	public void myAnsweredQuestionShowsTheAnswerTakesTalkAndAFavouriteAndPlaysToTheRating() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		String audio = "http://edu-api.example/audio/1.mp3";
		Questions.Question q = server.backend.questions.ask("lily", "question", "t", "这道题怎么做？");
		// The backend's first teacher answers with text and an audio link. The teacher talk below
		// gives the detail one talk row.
		server.backend.questions.answer(q.id, server.backend.teachers.teachers.keySet().iterator().next(), "先画图", audio);
		server.backend.questions.teacherTalk(q.id, "看懂了吗？");
		SubQuestionAndDetail detail = openMyFirstQuestion();
		// Waiting for both conditions means the talk reply and the answer have both been handled,
		// because the share button is enabled only once the answer is known.
		Server.waitFor(() -> detail.talkAdapter.getCount() == 1 && detail.shareButton.isEnabled());
		assertEquals("这道题怎么做？", text(detail, R.id.tvStuContent));
		assertEquals("先画图", text(detail, R.id.tvTchContent));
		assertEquals("我的问题", detail.titleButton.getText().toString());

		((EditText) detail.findViewById(R.id.etReplyContent)).setText("第二步呢？");
		// Sending a follow-up adds a second talk, both in the list and in the backend's question.
		detail.findViewById(R.id.btSubmitOK).performClick();
		Server.waitFor(() -> detail.talkAdapter.getCount() == 2);
		assertEquals("第二步呢？", q.talks.get(1).message);

		// Favouriting records the user in the question's bookmark set and selects the button.
		detail.likeButton.performClick();
		Server.waitFor(() -> detail.likeButton.isSelected());
		assertTrue(q.bookmarkedBy.contains("lily"));

		// The media player shadow needs info for the URL before any player prepares it.
		// MediaInfo(1000, 0) gives a 1000 ms clip with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
		detail.shareButton.performClick();
		PlayActivity play = App.next(PlayActivity.class);
		Server.waitFor(() -> shadowOf(play.webview).getLastLoadDataWithBaseURL() != null);
		assertTrue(play.movielist.contains("先画图"));
		((PlayJsBridge) shadowOf(play.webview).getJavascriptInterface("player")).play(0);
		// 1500 ms of app time runs past the 1000 ms clip, so playback ends and the rating popup
		// appears.
		App.idle(1500);
		assertTrue(shadowOf(App.app()).getLatestPopupWindow().isShowing());
		// A rating of 4 is stored as a score of 8, so the stars are doubled before they are sent.
		play.mRatingBar.setRating(4);
		play.mEditContent.setText("很清楚");
		play.popView.findViewById(R.id.btSubmitOK).performClick();
		Server.waitFor(play::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(play).getResultCode());
		assertEquals(8, q.comments.get(0).score);

		// The player was built on its own, so its result is handed to the detail by hand. The
		// detail then shows the new comment.
		shadowOf(detail).callOnActivityResult(PlayActivity.REQUEST_CODE, Activity.RESULT_OK, null);
		Server.waitFor(() -> detail.emptyView.getVisibility() == View.VISIBLE);
		assertEquals("很清楚", text(detail, R.id.comment_message));
	}

	@Test
	public void theImageViewerOpensAtTheTappedPictureAndPagesThroughThem() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		String[] pictures = { "http://edu-api.example/p/1.jpg", "http://edu-api.example/p/2.jpg",
				"http://edu-api.example/p/3.jpg" };
		Questions.Question q = server.backend.questions.ask("lily", "homework", "t", "三张图", pictures);
		server.backend.questions.answer(q.id, server.backend.teachers.teachers.keySet().iterator().next(), "答", "", pictures);
		SubQuestionAndDetail detail = openMyFirstQuestion();
		Server.waitFor(() -> detail.subQuestion != null);
		// The second answer picture opens the viewer titled 3/3.
		detail.findViewById(R.id.ivAnswerPic2).performClick();
		assertEquals("3/3", text(App.next(ImageShowActivity.class), R.id.tvTitle));
		// Titles count from 1 while the pager counts from 0, so the second asked picture opens on
		// page 1 with the title 2/3.
		detail.findViewById(R.id.ivAskPic1).performClick();
		ImageShowActivity viewer = App.next(ImageShowActivity.class);
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.mViewPager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/3", text(viewer, R.id.tvTitle));
		// Turning the page updates the title.
		pager.setCurrentItem(2);
		assertEquals("3/3", text(viewer, R.id.tvTitle));
	}

	@Test
	public void favouritesCommentsAndRemindersListInPagesAndOpenTheirQuestion() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		String teacher = server.backend.teachers.teachers.keySet().iterator().next();
		Questions.Question q = null, first = null;
		// Twelve answered, bookmarked questions: one page of 10 plus 2 more, so the favourites
		// list needs a second load. The last one, q, gets a comment, and the first gets a teacher
		// talk.
		for (int i = 1; i <= 12; i++) {
			q = server.backend.questions.ask("lily", "question", "t" + i, "q" + i);
			first = first == null ? q : first;
			q.bookmarkedBy.add("lily");
			server.backend.questions.answer(q.id, teacher, "a" + i, "");
		}
		Questions.Comment comment = new Questions.Comment();
		comment.questionId = q.id;
		comment.user = "lily";
		comment.score = 8;
		comment.message = "很清楚";
		comment.addTime = "2015-03-01 10:00";
		q.comments.add(comment);
		server.backend.questions.teacherTalk(first.id, "看懂了吗？");

		HomeActivity home = App.home();
		App.signIn(home, "lily", "pw1");
		// center switches Home to its personal-centre page, where the favourites row is found.
		App.center(home).findViewById(R.id.rlCollect).performClick();
		CollectActivity collect = App.next(CollectActivity.class);
		// The first load fills one page of 10. Scrolling to the end and coming to rest loads the
		// other 2.
		Server.waitFor(() -> collect.adapter.getCount() == 10);
		App.scrollToEnd(collect.listView);
		Server.waitFor(() -> collect.adapter.getCount() == 12);
		// Row 0 is q, the last question created, as the id check shows.
		collect.listView.performItemClick(null, 0, 0);
		SubQuestionAndDetail seen = App.next(SubQuestionAndDetail.class);
		Server.waitFor(() -> seen.subQuestion != null);
		assertEquals(q.id, seen.questionId);

		CommentActivity comments = (CommentActivity) App.open(new Intent(App.app(), CommentActivity.class));
		// The comment list loads when the window gains focus, so the test signals focus by hand
		// after building the screen.
		comments.onWindowFocusChanged(true);
		Server.waitFor(() -> comments.adapter.getCount() == 1);

		QuestionMsgActivity reminders = (QuestionMsgActivity) App.open(new Intent(App.app(), QuestionMsgActivity.class));
		// The reminders start with one page of 10. Building the view of the last row and tapping
		// it loads more, 11 in all, because the question opened from favourites no longer counts.
		Server.waitFor(() -> reminders.adapter1.getCount() == 10);
		ListView list = reminders.listView1;
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// the question just opened is no longer a reminder
		Server.waitFor(() -> reminders.adapter1.getCount() == 11);
		// The second tab lists talk reminders, and only the first question has a teacher talk. The
		// header count is passed as the position so that the first real row is tapped.
		reminders.findViewById(R.id.tab2).performClick();
		Server.waitFor(() -> reminders.adapter2.getCount() == 1);
		reminders.listView2.performItemClick(null, reminders.listView2.getHeaderViewsCount(), 0);
		assertEquals(first.id, App.next(SubQuestionAndDetail.class).questionId);
	}

	@Test
	public void signedOutHomeShowsTheLoginPanelAndBackAsksNothing() throws Exception {
		HomeActivity home = App.home();
		// Signed out, Home shows its login panel. Back makes no dialog at all, so getLatestDialog
		// stays null.
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_layout).getVisibility());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void someoneElsesAnswerIsReadOnlyAndItsSoundEndsWithoutARating() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		// The nickname supplies the title of the other user's question on the detail screen.
		server.backend.accounts.add("sam", "pw2").nickname = "小山";
		String audio = "http://edu-api.example/audio/2.mp3";
		Questions.Question q = server.backend.questions.ask("sam", "question", "t", "别人的问题");
		server.backend.questions.answer(q.id, server.backend.teachers.teachers.keySet().iterator().next(), "答", audio);
		HomeActivity home = App.home();
		App.signIn(home, "lily", "pw1");
		home.findViewById(R.id.allask).performClick();
		ListView all = (ListView) home.findViewById(R.id.all_ask_list);
		Server.waitFor(() -> all.getAdapter().getCount() > 0 && all.getAdapter().getItem(0) != null);
		all.performItemClick(null, 0, 0);
		SubQuestionAndDetail detail = App.next(SubQuestionAndDetail.class);
		// On another user's question the talk list is hidden, and the comment box and share button
		// are gone too.
		Server.waitFor(() -> detail.subQuestion != null && detail.listContainer.getVisibility() == View.GONE);
		assertEquals("小山的问题", detail.titleButton.getText().toString());
		assertEquals(View.GONE, detail.findViewById(R.id.video_overlay).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.llComment).getVisibility());
		assertEquals(View.GONE, detail.shareButton.getVisibility());

		detail.likeButton.performClick();
		Server.waitFor(() -> detail.likeButton.isSelected());
		// A second tap on a favourited question only shows the already-favourited toast. The
		// bookmark set keeps the user once.
		detail.likeButton.performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(Set.of("lily"), q.bookmarkedBy);

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
		detail.findViewById(R.id.ivAnswerPic).performClick();
		PlayActivity play = App.next(PlayActivity.class);
		Server.waitFor(() -> shadowOf(play.webview).getLastLoadDataWithBaseURL() != null);
		((PlayJsBridge) shadowOf(play.webview).getJavascriptInterface("player")).play(0);
		App.idle(1500);
		// For another user's answer, playback ends with no player kept and no rating popup.
		assertNull(play.mPlayer);
		assertNull(shadowOf(App.app()).getLatestPopupWindow());
	}

	@Test
	public void myOpenQuestionWaitsAndMyRatedAnswerTakesNoSecondRatingNorAnEmptyFollowUp() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		String audio = "http://edu-api.example/audio/3.mp3";
		// The rated question already holds the user's comment with score 6, so no second rating is
		// offered.
		Questions.Question rated = server.backend.questions.ask("lily", "question", "t1", "rated");
		server.backend.questions.answer(rated.id, server.backend.teachers.teachers.keySet().iterator().next(), "答", audio);
		Questions.Comment comment = new Questions.Comment();
		comment.questionId = rated.id;
		comment.user = "lily";
		comment.score = 6;
		comment.message = "还行";
		comment.addTime = "2015-03-01 10:00";
		rated.comments.add(comment);
		// Asked last, this unanswered question is the first row, so openMyFirstQuestion opens it.
		server.backend.questions.ask("lily", "question", "t2", "open");

		SubQuestionAndDetail open = openMyFirstQuestion();
		Server.waitFor(() -> open.subQuestion != null);
		// An unanswered question shows the answering notice and hides the answer and comment
		// sections.
		assertEquals(View.VISIBLE, open.findViewById(R.id.tvAnswering).getVisibility());
		assertEquals(View.GONE, open.findViewById(R.id.llAnswer).getVisibility());
		assertEquals(View.GONE, open.findViewById(R.id.llComment).getVisibility());
		assertFalse(open.shareButton.isEnabled());

		// Starts the detail for the rated question by id, through the screen's own start method.
		SubQuestionAndDetail.start(open, rated.id);
		SubQuestionAndDetail detail = App.next(SubQuestionAndDetail.class);
		Server.waitFor(() -> detail.emptyView.getVisibility() == View.VISIBLE);
		assertEquals("还行", text(detail, R.id.comment_message));
		assertFalse(detail.shareButton.isEnabled());
		// Submitting with the reply box empty sends no talk.
		detail.findViewById(R.id.btSubmitOK).performClick();
		assertTrue(rated.talks.isEmpty());

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
		detail.findViewById(R.id.ivAnswerPic).performClick();
		PlayActivity play = App.next(PlayActivity.class);
		Server.waitFor(() -> shadowOf(play.webview).getLastLoadDataWithBaseURL() != null);
		((PlayJsBridge) shadowOf(play.webview).getJavascriptInterface("player")).play(0);
		App.idle(1500);
		// A rated answer also plays without a rating popup at the end.
		assertNull(play.mPlayer);
		assertNull(shadowOf(App.app()).getLatestPopupWindow());
	}

	@Test
	public void emptyFavouritesAndAFailedCommentListSaySo() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		HomeActivity home = App.home();
		App.signIn(home, "lily", "pw1");
		App.center(home).findViewById(R.id.rlCollect).performClick();
		CollectActivity collect = App.next(CollectActivity.class);
		// An empty favourites list changes the loading icon to the empty-favourites drawable and
		// keeps the loading view shown.
		Server.waitFor(() -> shadowOf(collect.loadingIcon.getDrawable()).getCreatedFromResId() == R.drawable.ic_fav_empty);
		assertEquals(View.VISIBLE, collect.loadingView.getVisibility());

		// With the backend stopped, the comment request fails and the screen shows its reload
		// text.
		server.backend.stop();
		CommentActivity comments = (CommentActivity) App.open(new Intent(App.app(), CommentActivity.class));
		comments.onWindowFocusChanged(true);
		Server.waitFor(() -> "加载失败，请重新加载！".equals(comments.tvText.getText().toString()));
	}
}
