/*
 * Robolectric tests drive the teacher screens against the stub backend's teachers and questions,
 * relying on teachers the stub already holds, such as 王老师 and 陈老师. Helpers read the nicknames a
 * list adapter holds, poll until a list shows an exact order, and look up a teacher's id by
 * nickname. They drive a filter tab by tapping it until its popup appears and then clicking the
 * option with a given label. Tests reach screens either through Home's tabs and menu or by
 * launching them directly, then check list contents, the screens started and toasts.
 */
package com.telsario.edu.stu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.telsario.edu.stu.App;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;
import com.telsario.edu.stu.data.ItemRecord;
import com.telsario.edu.stu.data.UserInfo;
import com.telsario.edu.stu.ui.FindTchFragment;
import com.telsario.stub.Questions;
import com.telsario.stub.Teachers;

/** More teachers, a teacher's page and answers, assigning a teacher, and one subject's teachers. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {
	@Rule
	public Server server = new Server();

	/**
	 * Only UserInfo items count, so header and footer rows are skipped; with no adapter the list
	 * is empty.
	 */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof UserInfo) {
				names.add(((UserInfo) item).getNickname());
			}
		}
		return names;
	}

	/** Waits until the list shows these teachers, in this order. */
	static void shows(ListView list, String... expected) throws Exception {
		// waitFor throws AssertionError on timeout; asserting again gives a message with the
		// expected and the actual names.
		try {
			Server.waitFor(() -> names(list).equals(List.of(expected)));
		} catch (AssertionError e) {
			assertEquals(List.of(expected), names(list));
		}
	}

	/**
	 * Returns the first stub teacher with this nickname, or fails the test if there is none.
	 */
	String id(String nickname) {
		for (Teachers.Teacher t : server.backend.teachers.teachers.values()) {
			if (t.nickname.equals(nickname)) {
				return t.id;
			}
		}
		throw new AssertionError("no teacher " + nickname);
	}

	/** Taps the tab until its options have come and their popup opens. */
	static void open(View tab) throws Exception {
		// Before the options load, a tap may open nothing. So each poll taps again while the
		// latest popup is still the one from before, and stops once a new one appears.
		PopupWindow before = shadowOf(App.app()).getLatestPopupWindow();
		Server.waitFor(() -> {
			if (shadowOf(App.app()).getLatestPopupWindow() == before) {
				tab.performClick();
			}
			return shadowOf(App.app()).getLatestPopupWindow() != before;
		});
	}

	/** Picks the option with this label in the popup just opened. */
	static void pick(String label) {
		// The popup's items must be ItemRecord, or the cast throws.
		ListView options = (ListView) App.popup();
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			if (label.equals(((ItemRecord) options.getAdapter().getItem(i)).getLabel())) {
				options.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no option " + label);
	}

	/** Home's find-teacher tab, its teacher list shown. */
	static View findTch(HomeActivity home) throws Exception {
		// Polls until some FindTchFragment has a view whose list holds at least one teacher; the
		// array lets the lambda store it.
		final View[] tab = new View[1];
		Server.waitFor(() -> {
			for (Fragment f : home.getSupportFragmentManager().getFragments()) {
				if (f instanceof FindTchFragment && f.getView() != null
						&& !names((ListView) f.getView().findViewById(R.id.list)).isEmpty()) {
					tab[0] = f.getView();
				}
			}
			return tab[0] != null;
		});
		return tab[0];
	}

	@Test
	public void moreTeachersListsAllCitiesNarrowedByCityAndSubjectAndPages() throws Exception {
		// Ten Beijing teachers are added to the stub's own, so Beijing fills a page of ten.
		for (int i = 0; i < 10; i++) {
			server.backend.teachers.addTeacher("新老师" + i, "北京", "", "7", "2");
		}
		findTch(App.home()).findViewById(R.id.switch_grid).performClick();
		MoreTchActivity more = App.next(MoreTchActivity.class);
		assertEquals("全部城市", more.cityText.getText().toString());
		Server.waitFor(() -> names(more.listView).size() == 10);
		// Position 10, after ten teacher rows, is the footer.
		more.listView.performItemClick(null, 10, 10); // the loading footer opens nothing
		assertEquals("", App.started());

		open(more.findViewById(R.id.tab_city));
		pick("北京");
		Server.waitFor(() -> names(more.listView).size() == 10 && !names(more.listView).contains("张老师")); // the list empties at once: wait for Beijing's page
		open(more.findViewById(R.id.tab_subject));
		pick("语文");
		shows(more.listView, "李老师");
		open(more.findViewById(R.id.tab_subject));
		pick("数学");
		Server.waitFor(() -> names(more.listView).size() == 10);
		// Math in Beijing lists 王老师 and 赵老师 first, ahead of the added teachers.
		assertEquals(List.of("王老师", "赵老师"), names(more.listView).subList(0, 2));
		// the grade options come, but their ids are under a blank tag: picking one doesn't narrow
		open(more.findViewById(R.id.tab_grade));
		pick("高三");
		assertEquals("", more.gradeCode);
		Server.waitFor(() -> names(more.listView).size() == 10);

		// The first scroll to the end loads two more rows; the second finds no more and toasts.
		App.scrollToEnd(more.listView);
		Server.waitFor(() -> names(more.listView).size() == 12);
		App.scrollToEnd(more.listView);
		assertEquals("已加载到列表底部", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTeachersPageAsksAndChecksWithHimAndListsHisAnswers() throws Exception {
		Questions.Question q = server.backend.questions.ask("xiaoming", "question", "三角形内角和", "为什么是180度？");
		server.backend.questions.answer(q.id, id("王老师"), "画图说明", null);
		View tab = findTch(App.home());
		((ListView) tab.findViewById(R.id.list)).performItemClick(null, 1, 1); // the filters' header opens nothing
		assertEquals("", App.started());
		((ListView) tab.findViewById(R.id.list)).performItemClick(null, 2, 2); // under the grid and the filters
		TchDetailActivity detail = App.next(TchDetailActivity.class);
		// The teacher is loaded off the main thread; wait for it before reading the labels.
		Server.waitFor(() -> detail.teacher != null);
		assertEquals("王老师", detail.nameText.getText().toString());
		assertEquals("在线", detail.statusText.getText().toString());
		assertEquals("提问：2个豆/题", detail.questionFeeText.getText().toString());
		assertEquals("已解答87题", detail.answerCountText.getText().toString());

		detail.findViewById(R.id.rlAskToTch).performClick();
		IAskToTchActivity ask = App.next(IAskToTchActivity.class);
		assertEquals("王老师老师将对你的提问做出解答", ((TextView) ask.findViewById(R.id.nickname)).getText().toString());
		detail.findViewById(R.id.rlAskAndCheck).performClick();
		assertEquals("王老师", ((UserInfo) App.next(ICheckToTchActivity.class).getIntent().getSerializableExtra("tchitem"))
				.getNickname());

		detail.findViewById(R.id.rlAnswered).performClick();
		MoreTchAnsweredActivity answered = App.next(MoreTchAnsweredActivity.class);
		Server.waitFor(() -> answered.questionPage != null);
		assertEquals(1, answered.questionPage.getItems().size());
		answered.listView.performItemClick(null, 0, 0);
		assertEquals(q.id, App.next(SubQuestionAndDetail.class).getIntent().getStringExtra("questionId"));
	}

	@Test
	public void assignTeacherListsAllTeachersBySubjectAndOrderAndTheRecentOnes() throws Exception {
		server.backend.accounts.add("xiaoming", "123456");
		HomeActivity home = App.home();
		App.signIn(home, "xiaoming", "123456");
		Questions.Question q1 = server.backend.questions.ask("xiaoming", "question", "化学方程式", "怎么配平？");
		Questions.Question q2 = server.backend.questions.ask("xiaoming", "question", "受力分析", "斜面上的木块");
		server.backend.questions.answer(q1.id, id("陈老师"), "用得失电子守恒", null);
		server.backend.questions.answer(q2.id, id("王老师"), "画受力图", null);

		AssignTeacherActivity assign = App.fromMenu(home, R.id.assign_teacher, AssignTeacherActivity.class);
		// Gives the fragments time to attach before their views are looked up.
		App.idle(100);
		View all = assign.fragmentManager.findFragmentByTag("AllTchFragment").getView();
		ListView allList = (ListView) all.findViewById(R.id.listview);
		shows(allList, "王老师", "张老师", "刘老师", "赵老师", "李老师", "陈老师");
		open(all.findViewById(R.id.tab_subject));
		pick("数学");
		shows(allList, "王老师", "张老师", "赵老师");
		open(all.findViewById(R.id.tab_type));
		pick("答题最多");
		// "答题最多" reorders the math teachers to start with 赵老师.
		shows(allList, "赵老师", "王老师", "张老师");

		((RadioButton) assign.findViewById(R.id.rbRecentTch)).setChecked(true);
		App.idle(100);
		ListView recent = (ListView) assign.fragmentManager.findFragmentByTag("RecentTchFragment").getView()
				.findViewById(R.id.listview);
		shows(recent, "王老师", "陈老师");
		// Position 1 is 陈老师, the second recent teacher.
		recent.performItemClick(null, 1, 1);
		assertEquals(id("陈老师"), App.next(TchDetailActivity.class).getIntent().getStringExtra("teacherId"));
	}

	@Test
	public void oneSubjectsTeachersNarrowToThoseOnlineThroughTheFilterPanel() throws Exception {
		// Opens one subject's list, given a title, the subject name and its id.
		TeacherFilterActivity.launch(App.home(), "数学老师", "数学", "2");
		TeacherFilterActivity filter = App.next(TeacherFilterActivity.class);
		shows(filter.listView, "王老师", "张老师", "赵老师");
		assertEquals("数学老师", ((TextView) filter.findViewById(R.id.header_title)).getText().toString());

		View panelButton = filter.findViewById(R.id.header_menu_text);
		panelButton.performClick();
		assertEquals(View.VISIBLE, filter.findViewById(R.id.filter_panel).getVisibility());
		((RadioButton) filter.findViewById(R.id.filter_online)).setChecked(true);
		panelButton.performClick(); // closing the panel applies the filter
		shows(filter.listView, "王老师", "张老师");
		// Position 0 holds no teacher here, so position 1 is 王老师, the first one shown.
		filter.listView.performItemClick(null, 1, 1);
		assertEquals(id("王老师"), App.next(TchDetailActivity.class).getIntent().getStringExtra("teacherId"));
	}

	@Test
	public void aTeacherWithNoAnswersShowsAnEmptyListAndOneGoneSinceTheListCameIsReportedAndHisPageCloses()
			throws Exception {
		ListView list = (ListView) findTch(App.home()).findViewById(R.id.list);
		list.performItemClick(null, 4, 4); // 刘老师, who has answered nothing here
		TchDetailActivity detail = App.next(TchDetailActivity.class);
		Server.waitFor(() -> detail.teacher != null);
		detail.findViewById(R.id.rlAnswered).performClick();
		MoreTchAnsweredActivity answered = App.next(MoreTchAnsweredActivity.class);
		Server.waitFor(() -> answered.questionPage != null);
		assertEquals(0, answered.listView.getAdapter().getCount()); // no rows, and the loading footer gone

		// Removed after the list loaded, so his row remains and tapping it loads a missing
		// teacher.
		server.backend.teachers.teachers.remove(id("王老师"));
		list.performItemClick(null, 2, 2);
		TchDetailActivity gone = App.next(TchDetailActivity.class);
		Server.waitFor(gone::isFinishing);
		assertEquals("老师不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSubjectWithoutTeachersSaysSoAndOfflineTheLoadFails() throws Exception {
		HomeActivity home = App.home();
		TeacherFilterActivity.launch(home, "政治老师", "政治", "9");
		TeacherFilterActivity filter = App.next(TeacherFilterActivity.class);
		Server.waitFor(() -> !filter.loading);
		assertEquals("暂无符合条件的老师", ShadowToast.getTextOfLatestToast());

		android.net.ConnectivityManager net = (android.net.ConnectivityManager) App.app().getSystemService("connectivity");
		// No active network makes the next load fail, with a toast and an empty adapter.
		shadowOf(net).setActiveNetworkInfo(null);
		TeacherFilterActivity.launch(home, "数学老师", "数学", "2");
		TeacherFilterActivity offline = App.next(TeacherFilterActivity.class);
		Server.waitFor(() -> !offline.loading);
		assertEquals("加载失败，请重试", ShadowToast.getTextOfLatestToast());
		assertEquals(0, offline.teacherAdapter.getCount());
	}
}
