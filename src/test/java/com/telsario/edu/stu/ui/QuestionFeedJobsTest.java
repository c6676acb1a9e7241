/*
 * Drives the all-questions feed and the signed-in user's question list through the test backend.
 * The tests fill the backend's questions, answers, follow-ups and pictures, open the matching tab
 * on Home, and wait on each fragment's `loading` flag and adapter count. `page` finds a shown
 * tab's fragment by type, and `rowText` reads a row's text. The tests cover paging, refresh,
 * filters, the countdown, the unread badge, load failure, sign-in prompts and the picture viewer.
 */
package com.telsario.edu.stu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.telsario.edu.stu.App;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;
import com.telsario.edu.stu.activity.HomeActivity;
import com.telsario.edu.stu.activity.SubQuestionAndDetail;
import com.telsario.edu.stu.activity.SubQuestionListActivity;
import com.telsario.edu.stu.data.QuestionInfo;
import com.telsario.edu.stu.imageshow.ImageShowActivity;
import com.telsario.edu.stu.widget.LoginDialog;
import com.telsario.stub.Questions;

@RunWith(RobolectricTestRunner.class)
public class QuestionFeedJobsTest {
	@Rule
	public Server server = new Server();

	/**
	 * The cast runs only after `isInstance` has matched, so the unchecked warning is silenced.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T page(HomeActivity home, Class<T> type) {
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		// The tab must already have been opened, or its fragment is missing and the test fails
		// here.
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The question text a list row shows. */
	static String rowText(ListView list, int position) {
		// The value compared is the asked message, such as q12, read through `getDifficulty`.
		return ((QuestionInfo) list.getAdapter().getItem(position)).getDifficulty();
	}

	@Test
	public void allQuestionsPageRefreshFilterAndOpenARow() throws Exception {
		for (int i = 1; i <= 12; i++) {
			// Twelve questions are asked; only the fifth is in subject 2 and the rest are in
			// subject 1, so a subject filter can single it out.
			server.backend.questions.ask("sam", "question", "t" + i, "q" + i).subjectId = i == 5 ? "2" : "1";
		}
		server.backend.questions.addNotice("通知", "期末答疑周");
		HomeActivity home = App.home();
		home.findViewById(R.id.allask).performClick();
		AllAskFragment all = page(home, AllAskFragment.class);
		// The first page holds ten of the twelve questions.
		Server.waitFor(() -> !all.loading && all.adapter.getCount() == 10 && all.tags.size() == 2);
		// The newest question, q12, comes first.
		assertEquals("q12", rowText(all.listView, 0));
		assertTrue(((TextView) all.rootView.findViewById(R.id.tag_text)).getText().toString().contains("期末答疑周"));

		App.scrollToEnd(all.listView);
		// Scrolling to the end loads the last two questions.
		Server.waitFor(() -> all.adapter.getCount() == 12);

		server.backend.questions.ask("sam", "question", "t13", "q13");
		all.onRefresh();
		// A refresh reloads from the first page, so the newer q13 tops the list and the count
		// drops back to ten.
		Server.waitFor(() -> !all.loading && "q13".equals(rowText(all.listView, 0)));
		assertEquals(10, all.adapter.getCount());

		all.rootView.findViewById(R.id.retry_btn).performClick();
		GridView grades = (GridView) all.popupView.findViewById(R.id.subject_grid_view);
		GridView subjects = (GridView) all.popupView.findViewById(R.id.year_grid_view);
		// The popup's two grids offer 13 and 10 choices.
		assertEquals(13, grades.getAdapter().getCount());
		assertEquals(10, subjects.getAdapter().getCount());
		// Picking this entry and tapping `reset_text` leaves only q5, the one question in subject
		// 2.
		subjects.performItemClick(null, 2, 0);
		all.popupView.findViewById(R.id.reset_text).performClick();
		Server.waitFor(() -> !all.loading && all.adapter.getCount() == 1);
		assertEquals("q5", rowText(all.listView, 0));

		all.listView.performItemClick(null, 0, 0);
		// Opening a row passes the question id on, and the id is looked up on the backend to
		// confirm it is q5.
		assertEquals("q5", server.backend.questions.questions
				.get(App.next(SubQuestionAndDetail.class).getIntent().getStringExtra("questionId")).message);
	}

	@Test
	public void myQuestionsTabsCountdownUnreadBadgeAndTheFollowUpList() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		server.backend.questions.ask("lily", "question", "t1", "open one");
		Questions.Question talked = server.backend.questions.ask("lily", "homework", "t2", "checked one");
		// The second question gets an answer and a teacher's follow-up, so it counts as checked
		// and has an unread follow-up.
		server.backend.questions.answer(talked.id, server.backend.teachers.teachers.keySet().iterator().next(), "ok", "");
		server.backend.questions.teacherTalk(talked.id, "还有问题吗？");
		// sam's question must not appear in lily's list.
		server.backend.questions.ask("sam", "question", "t3", "not mine");

		HomeActivity first = App.home();
		first.findViewById(R.id.ijob).performClick();
		// Signed out, the tab shows its login hint instead of a list.
		assertEquals(View.VISIBLE, page(first, QuestionListFragment.class).loginHintLayout.getVisibility());
		App.signIn(first, "lily", "pw1");

		// After sign-in, a fresh Home is opened so the tab loads as lily.
		HomeActivity home = App.home();
		home.findViewById(R.id.ijob).performClick();
		QuestionListFragment mine = page(home, QuestionListFragment.class);
		Server.waitFor(() -> !mine.loading && mine.adapter.getCount() == 2);
		assertEquals("checked one", rowText(mine.listView, 0));
		// The unread follow-up switches the button to the favorited icon.
		Server.waitFor(() -> shadowOf(mine.subQuestionListButton.getDrawable()).getCreatedFromResId() == R.drawable.icon_favorited);
		// the list loads twice (on its view and on being shown): a second reply restarts the countdown
		Server.waitFor(() -> {
			// Each check moves the clock on one second, so the countdown can tick.
			App.idle(1000);
			// The open question, row 1, shows a countdown in the 19:5x range.
			return ((TextView) mine.listView.getChildAt(1).findViewById(R.id.tv_process)).getText().toString().matches("19:5\\d");
		});

		// The question and homework tabs each filter the list to one type, leaving one row each.
		mine.getView().findViewById(R.id.tv_type_question).performClick();
		Server.waitFor(() -> !mine.loading && mine.adapter.getCount() == 1 && "open one".equals(rowText(mine.listView, 0)));
		mine.getView().findViewById(R.id.tv_type_homework).performClick();
		Server.waitFor(() -> !mine.loading && mine.adapter.getCount() == 1 && "checked one".equals(rowText(mine.listView, 0)));

		mine.subQuestionListButton.performClick();
		SubQuestionListActivity unread = App.next(SubQuestionListActivity.class);
		ListView list = (ListView) unread.findViewById(R.id.list_view);
		// The unread list holds the one question with a follow-up, and opening it passes that
		// question's id.
		Server.waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		assertEquals(talked.id, App.next(SubQuestionAndDetail.class).getIntent().getStringExtra("questionId"));
	}

	@Test
	public void theFeedTellsItsEndAndAFailedLoad() throws Exception {
		server.backend.questions.ask("sam", "question", "t1", "q1");
		HomeActivity home = App.home();
		home.findViewById(R.id.allask).performClick();
		AllAskFragment all = page(home, AllAskFragment.class);
		Server.waitFor(() -> !all.loading && all.adapter.getCount() == 1);
		// With one question there is only one page, so no loading footer is shown.
		assertEquals(0, all.listView.getFooterViewsCount());
		App.scrollToEnd(all.listView);
		assertEquals("已加载到列表底部", ShadowToast.getTextOfLatestToast());

		// Once the backend stops, the refresh fails, and the tab shows the failure text and its
		// empty view.
		server.backend.stop();
		all.onRefresh();
		Server.waitFor(() -> !all.loading);
		assertEquals("加载失败，请重新加载！", all.loadingText.getText().toString());
		assertEquals(View.VISIBLE, all.emptyView.getVisibility());
	}

	@Test
	public void myQuestionsAskSignedOutUsersToSignInAndCountDownOnlyOpenQuestions() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		Questions.Question answered = server.backend.questions.ask("lily", "question", "t1", "answered");
		server.backend.questions.answer(answered.id, server.backend.teachers.teachers.keySet().iterator().next(), "ok", "");
		HomeActivity first = App.home();
		first.findViewById(R.id.ijob).performClick();
		page(first, QuestionListFragment.class).subQuestionListButton.performClick();
		// Signed out, the button opens the login dialog and starts no activity.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		assertNull(shadowOf(App.app()).getNextStartedActivity());
		App.signIn(first, "lily", "pw1");

		HomeActivity home = App.home();
		home.findViewById(R.id.ijob).performClick();
		QuestionListFragment mine = page(home, QuestionListFragment.class);
		Server.waitFor(() -> !mine.loading && mine.adapter.getCount() == 1);
		App.idle(1000);
		// An answered question shows no countdown, even after a second has passed.
		assertEquals("", ((TextView) mine.listView.getChildAt(0).findViewById(R.id.tv_process)).getText().toString());
		// With no unread follow-ups, the button keeps the plain icon.
		assertEquals(R.drawable.icon_favorite, shadowOf(mine.subQuestionListButton.getDrawable()).getCreatedFromResId());
		mine.subQuestionListButton.performClick();
		SubQuestionListActivity unread = App.next(SubQuestionListActivity.class);
		// The unread list reports that there are no unread follow-ups.
		Server.waitFor(() -> "暂无未读的追问".equals(((TextView) unread.findViewById(R.id.loading_text)).getText().toString()));
	}

	@Test
	public void aRowThumbnailOpensTheViewerThereAndTheViewerTurnsThePicture() throws Exception {
		// A 20×10 picture, so a quarter turn can be seen in the swapped sides.
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(image, "png", png);
		server.backend.file("/p/1.png", png.toByteArray());
		server.backend.file("/p/2.png", png.toByteArray());
		// The question carries two picture addresses that the backend now serves.
		server.backend.questions.ask("sam", "question", "t1", "q1", "http://edu-api.example/p/1.png", "http://edu-api.example/p/2.png");
		HomeActivity home = App.home();
		home.findViewById(R.id.allask).performClick();
		AllAskFragment all = page(home, AllAskFragment.class);
		Server.waitFor(() -> !all.loading && all.adapter.getCount() == 1);
		// A row built fresh from the adapter is enough to click its second thumbnail.
		all.adapter.getView(0, null, all.listView).findViewById(R.id.image2).performClick();

		ImageShowActivity viewer = App.next(ImageShowActivity.class);
		// The viewer opens on the clicked picture, index 1.
		assertEquals(1, ((ViewPager) viewer.findViewById(R.id.mViewPager)).getCurrentItem());
		PhotoFragment shown = (PhotoFragment) viewer.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.mViewPager + ":1");
		Server.waitFor(() -> shown.currentBitmap != null);
		viewer.findViewById(R.id.ivRightRotate).performClick();
		// A right turn swaps the sides, so 20×10 becomes 10 wide and 20 high.
		assertEquals(10, shown.currentBitmap.getWidth());
		assertEquals(20, shown.currentBitmap.getHeight());
	}
}
