/*
 * Covers earning beans. The hub's grid entries open the task wall or an offer wall, and the task
 * wall lists tasks on two pages. A task that is done pays its beans once and sends the DONE
 * broadcast, and the plugin downloader works through queued downloads. Tasks are seeded through
 * ChatUserSession.setTasks as maps built by task(), and offer walls through their setOffers calls.
 * The tests reach the hub from the check screen, the ask screen or Home's center panel.
 * broadcasts() counts everything the app sent during a test, so each count is cumulative.
 */
package com.telsario.edu.stu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.adtask.util.ChatUserSession;
import com.telsario.edu.stu.App;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;
import com.telsario.edu.stu.download.DownloadCallback;
import com.telsario.edu.stu.download.DownloadManager2;
import com.telsario.edu.stu.model.DownloadItem;

import cn.dm.android.DMOfferWall;
import cn.waps.AppConnect;
import net.youmi.android.offers.OffersManager;

@RunWith(RobolectricTestRunner.class)
public class EarnJobsTest {
	/**
	 * Action of the broadcast that accompanies a payout; broadcasts() counts it.
	 */
	static final String DONE = "com.telsario.edu.stu.activity.DOTASKSUCCESS";

	@Rule
	public Server server = new Server();

	/**
	 * Builds one task as the wall reads it. number is the bean count, shown as "+5" for 5, and
	 * all_down_count feeds the download text, "120下载" for "120". thumbnail is a JSON array of two
	 * image URLs, which the detail gallery shows as two items.
	 */
	static Map task(String id, String name, int beans, String type) {
		Map task = new HashMap();
		task.put("task_id", id);
		task.put("name", name);
		task.put("number", beans);
		task.put("task_type", type);
		task.put("text", "安装后打开");
		task.put("size", "3.2M");
		task.put("all_down_count", "120");
		// The icon URL points at /task/<id>.png on the test host, the path the detail test serves
		// a real picture at.
		task.put("icon", "http://api.example/task/" + id + ".png");
		task.put("thumbnail", "[\"http://api.example/task/" + id + "-1.png\",\"http://api.example/task/" + id + "-2.png\"]");
		return task;
	}

	/** Signs in, opens the check screen from Home's menu and taps its "earn beans" entry. */
	EarnBeanActivity hubFromCheckScreen(String name) throws Exception {
		server.backend.accounts.add(name, "pw1");
		HomeActivity home = App.home();
		App.signIn(home, name, "pw1");
		// Goes from the check screen's earn-bean entry to the hub after signing the new user in.
		App.fromMenu(home, R.id.icon_check, ICheckActivity.class).findViewById(R.id.earn_bean_layout).performClick();
		return App.next(EarnBeanActivity.class);
	}

	/**
	 * entry is the grid position: 0 opens the task wall, 1 to 4 the four offer walls seeded in the
	 * first test, and 5 the plugin wall. After the click, 100 ms of idle time lets the posted work
	 * run.
	 */
	static void tap(EarnBeanActivity hub, int entry) {
		((GridView) hub.findViewById(R.id.gv_add_bean)).performItemClick(null, entry, 0);
		App.idle(100);
	}

	static ListView page(DoTasksActivity wall, int page) throws Exception {
		// Page fragments are added lazily under the tag FragmentPagerAdapter gives them,
		// "android:switcher:" plus the pager id and the position. The test waits for that tag
		// before reading the page's list.
		Server.waitFor(() -> wall.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_container + ":" + page) != null);
		Fragment fragment = wall.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_container + ":" + page);
		App.idle(100);
		return (ListView) fragment.getView().findViewById(R.id.list_page_list);
	}

	static int broadcasts() {
		int n = 0;
		// Robolectric keeps every broadcast sent on the app, so this counts the DONE ones since
		// the test began.
		for (Intent intent : shadowOf(App.app()).getBroadcastIntents()) {
			n += DONE.equals(intent.getAction()) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void theHubsEntriesOpenTheTaskWallAndTheOfferWallsForTheSignedInUser() throws Exception {
		OffersManager.getInstance(App.app()).setOffers(Arrays.asList("有米任务"));
		DMOfferWall.getInstance(App.app()).setOffers(Arrays.asList("多盟任务"));
		com.winad.android.offers.AdManager.setOffers(Arrays.asList("赢告任务"));
		AppConnect.setOffers(Arrays.asList("万普任务"));
		EarnBeanActivity hub = hubFromCheckScreen("lily");
		String userId = server.backend.accounts.users.get("lily").id;

		// Each offer-wall entry shows that wall's seeded offer as a toast and opens the wall for
		// the signed-in user's id.
		tap(hub, 1);
		assertEquals("有米任务", ShadowToast.getTextOfLatestToast());
		assertEquals(userId, OffersManager.getInstance(App.app()).shownFor());
		tap(hub, 2);
		assertEquals("多盟任务", ShadowToast.getTextOfLatestToast());
		assertEquals(userId, DMOfferWall.getInstance(App.app()).shownFor());
		tap(hub, 3);
		assertEquals("赢告任务", ShadowToast.getTextOfLatestToast());
		assertEquals(userId, com.winad.android.offers.AdManager.shownFor());
		tap(hub, 4);
		assertEquals("万普任务", ShadowToast.getTextOfLatestToast());
		assertEquals(userId, AppConnect.shownFor());
		// The fifth wall is a plugin downloaded from config/'s URL, which can't be reached here.
		tap(hub, 5);
		App.waitForToast("积分墙加载失败，请稍后再试");
		tap(hub, 0);
		App.next(DoTasksActivity.class);
	}

	@Test
	public void theTaskWallShowsTheBeansEarnedAndADoneDeepTaskPaysItsBeans() throws Exception {
		ChatUserSession.setTasks(Arrays.asList(task("t1", "口袋单词", 5, "2"), task("t2", "每日签到", 2, "0")));
		server.backend.accounts.add("mia", "pw1");
		HomeActivity home = App.home();
		App.signIn(home, "mia", "pw1");
		App.fromMenu(home, R.id.icon_ask, IAskActivity.class).findViewById(R.id.activity_iask_mv).performClick();
		EarnBeanActivity hub = App.next(EarnBeanActivity.class);
		tap(hub, 0);
		DoTasksActivity wall = App.next(DoTasksActivity.class);
		App.idle(100);
		// Nothing has been paid yet, so the wall reads 0 beans, and page 0 lists both seeded
		// tasks.
		assertEquals("已赚到0魔豆", ((TextView) wall.findViewById(R.id.tv_bean)).getText().toString());
		assertEquals(2, page(wall, 0).getAdapter().getCount());

		// tvDeepTasks switches to page 1, where the type "2" task comes first.
		wall.findViewById(R.id.tvDeepTasks).performClick();
		ListView deep = page(wall, 1);
		assertEquals("口袋单词", ((TextView) deep.getAdapter().getView(0, null, deep).findViewById(R.id.name)).getText().toString());
		deep.performItemClick(null, 0, 0);
		App.waitForToast("+5魔豆");
		assertEquals(1, broadcasts());

		// Leaving and reopening the wall reads the total again: 5 beans after one 5-bean payout.
		wall.findViewById(R.id.iv_tasks_back).performClick();
		tap(hub, 0);
		DoTasksActivity again = App.next(DoTasksActivity.class);
		App.idle(100);
		assertEquals("已赚到5魔豆", ((TextView) again.findViewById(R.id.tv_bean)).getText().toString());
	}

	@Test
	public void aTasksDetailShowsItAndInstallingItPaysItsBeans() throws Exception {
		ChatUserSession.setTasks(Arrays.asList(task("t1", "口袋单词", 5, "2")));
		// Serves a real PNG at the task's icon URL, so the detail avatar gets a drawable the test
		// can wait for.
		server.backend.file("/task/t1.png", java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/res/drawable/add_bean_qu_dian.png")));
		server.backend.accounts.add("nina", "pw1");
		HomeActivity home = App.home();
		App.signIn(home, "nina", "pw1");
		App.center(home).findViewById(R.id.rlGetBean).performClick();
		tap(App.next(EarnBeanActivity.class), 0);
		DoTasksActivity wall = App.next(DoTasksActivity.class);
		page(wall, 0).performItemClick(null, 0, 0);
		TaskDetailActivity detail = App.next(TaskDetailActivity.class);

		Server.waitFor(() -> ((android.widget.ImageView) detail.findViewById(R.id.home_timeline_avatar)).getDrawable() != null);
		assertEquals("口袋单词", ((TextView) detail.findViewById(R.id.home_timeline_name)).getText().toString());
		assertEquals("3.2M", ((TextView) detail.findViewById(R.id.home_timeline_size)).getText().toString());
		// The text comes from task(): size "3.2M", all_down_count "120" followed by 安装, and two
		// thumbnails for the gallery.
		assertEquals("120安装", ((TextView) detail.findViewById(R.id.home_timeline_downloads)).getText().toString());
		assertEquals(2, ((android.widget.Gallery) detail.findViewById(R.id.gallery_img)).getAdapter().getCount());
		detail.findViewById(R.id.home_timeline_install).performClick();
		App.waitForToast("+5魔豆");
		assertEquals(1, broadcasts());
	}

	@Test
	public void aTaskDoneOnceEarnsNothingTheSecondTimeFromEitherPage() throws Exception {
		ChatUserSession.setTasks(Arrays.asList(task("t1", "口袋单词", 5, "2")));
		EarnBeanActivity hub = hubFromCheckScreen("olga");
		tap(hub, 0);
		DoTasksActivity wall = App.next(DoTasksActivity.class);
		page(wall, 0).performItemClick(null, 0, 0);
		TaskDetailActivity detail = App.next(TaskDetailActivity.class);
		detail.findViewById(R.id.home_timeline_install).performClick();
		App.waitForToast("+5魔豆");

		// The detail page shows the wall's error as it came; the deep-task list only logs it.
		detail.findViewById(R.id.home_timeline_install).performClick();
		App.waitForToast("任务已完成");
		int toasts = ShadowToast.shownToastCount();
		wall.findViewById(R.id.tvDeepTasks).performClick();
		page(wall, 1).performItemClick(null, 0, 0);
		App.idle(100);
		// An unchanged toast count and still one broadcast show that the second try from the deep
		// list neither paid nor showed anything.
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(1, broadcasts());
	}

	@Test
	public void theListsShowATasksDownloadsAndStepsOnlyWhenItHasThemAndSayWhenThereIsNone() throws Exception {
		Map plain = task("t2", "每日签到", 2, "0");
		// Without all_down_count the download text is empty. task_count 3 on the other task makes
		// its step count visible, while this one's stays gone.
		plain.remove("all_down_count");
		Map steps = task("t1", "口袋单词", 5, "2");
		steps.put("task_count", 3);
		ChatUserSession.setTasks(Arrays.asList(steps, plain));
		EarnBeanActivity hub = hubFromCheckScreen("pia");
		tap(hub, 0);
		DoTasksActivity wall = App.next(DoTasksActivity.class);
		ListView list = page(wall, 0);
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("+5", ((TextView) first.findViewById(R.id.number)).getText().toString());
		assertEquals("120下载", ((TextView) first.findViewById(R.id.task_context)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.task_count).getVisibility());
		assertEquals("", ((TextView) second.findViewById(R.id.task_context)).getText().toString());
		assertEquals(View.GONE, second.findViewById(R.id.task_count).getVisibility());

		wall.findViewById(R.id.iv_tasks_back).performClick();
		// With an empty task list, both pages fall back to their empty views.
		ChatUserSession.setTasks(new java.util.ArrayList<Map>());
		tap(hub, 0);
		DoTasksActivity empty = App.next(DoTasksActivity.class);
		assertEquals(View.VISIBLE, page(empty, 0).getEmptyView().getVisibility());
		assertEquals(View.VISIBLE, page(empty, 1).getEmptyView().getVisibility());
	}

	/** The wall's plugin downloader runs each queued download in turn; a file the server lacks fails. */
	@Test
	public void queuedDownloadsRunInTurnAndAMissingFileFails() throws Exception {
		// Only a.jar is served, so the download of b.jar fails.
		server.backend.file("/plugin/a.jar", new byte[] { 1, 2, 3 });
		File dir = App.app().getFilesDir();
		List<Boolean> results = new ArrayList<>();
		DownloadCallback callback = (success, item) -> results.add(success);
		DownloadManager2.getInstance().enqueue(App.app(), new DownloadItem("http://api.example/plugin/a.jar", new File(dir, "a.jar")), callback);
		DownloadManager2.getInstance().enqueue(App.app(), new DownloadItem("http://api.example/plugin/b.jar", new File(dir, "b.jar")), callback);
		Server.waitFor(() -> results.size() == 2);
		// Callbacks come in enqueue order, a success and then a failure, and a.jar holds exactly
		// the served bytes.
		assertEquals(Arrays.asList(true, false), results);
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(new File(dir, "a.jar").toPath()));
	}
}
