/*
 * Drives Home's find-teacher tab and the city picker through the test backend. It covers sorting,
 * filtering, refresh, paging, banners, the carousel, the saved or located city, and going offline.
 * `findTch` blocks until the tab has its list page, recommended grid, banners and no load running.
 * `names` reads the list back in adapter order. Location and the geocoded city come from static
 * setters on `LocationClient` and `MKSearch`, which the `@After` method clears.
 */
package com.telsario.edu.stu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.MKSearch;
import com.telsario.edu.stu.App;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;
import com.telsario.edu.stu.activity.ChangeCityActivity;
import com.telsario.edu.stu.activity.HomeActivity;
import com.telsario.edu.stu.activity.InsideWebViewActivity;
import com.telsario.edu.stu.data.UserInfo;

/** Home's find-teacher tab and the city picker it opens. */
@RunWith(RobolectricTestRunner.class)
public class FindTeacherJobsTest {
	@Rule
	public Server server = new Server();

	/**
	 * The location fix and city are static, so a test that sets them would leak its fix into the
	 * next test unless both are reset.
	 */
	@After
	public void noFix() {
		LocationClient.setLocation(null);
		MKSearch.setCity(null);
	}

	/** Home's find-teacher tab once its list, recommended grid and banners have come. */
	static FindTchFragment findTch(HomeActivity home) throws Exception {
		// A one-element array lets the lambda hand the found fragment back, since a lambda cannot
		// assign a local variable.
		final FindTchFragment[] tab = new FindTchFragment[1];
		Server.waitFor(() -> {
			for (Fragment f : home.getSupportFragmentManager().getFragments()) {
				if (f instanceof FindTchFragment) {
					tab[0] = (FindTchFragment) f;
				}
			}
			// All three data sets must have come and no load may be running, so later assertions
			// see the finished first page and not a half-loaded one.
			return tab[0] != null && tab[0].findTchPage != null && tab[0].teacherPage != null && tab[0].banners != null
					&& !tab[0].findTchLoading;
		});
		return tab[0];
	}

	/**
	 * Lists the teachers' nicknames in adapter order, so a test can compare the whole order in one
	 * assertion.
	 */
	static List<String> names(FindTchFragment tab) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < tab.teacherAdapter.getCount(); i++) {
			names.add(tab.teacherAdapter.getTeacher(i).getNickname());
		}
		return names;
	}

	@Test
	public void theTabShowsBannersRecommendedTeachersAndTheListSortedFilteredAndRefreshed() throws Exception {
		FindTchFragment tab = findTch(App.home());
		// no city located: every city, online teachers first, then the best rated
		assertEquals(List.of("王老师", "张老师", "刘老师", "赵老师", "李老师", "陈老师"), names(tab));
		// The recommended grid holds four teachers, and 赵老师 leads it.
		assertEquals("赵老师", ((UserInfo) tab.gridAdapter.getItem(0)).getNickname());
		assertEquals(4, tab.gridAdapter.getCount());

		// of the two banners only the one with a link opens it
		List<Intent> opened = new ArrayList<>();
		assertEquals(2, tab.bannerPager.getChildCount());
		for (int i = 0; i < tab.bannerPager.getChildCount(); i++) {
			tab.bannerPager.getChildAt(i).performClick();
			// Each click either starts an activity or starts nothing; this call takes the started
			// intent off the queue, and null means that banner had no link.
			Intent intent = shadowOf(App.app()).getNextStartedActivity();
			if (intent != null) {
				opened.add(intent);
			}
		}
		assertEquals(1, opened.size());
		// The started intent is opened by hand, and its web view must have loaded the banner's
		// page.
		InsideWebViewActivity web = (InsideWebViewActivity) App.open(opened.get(0));
		assertEquals("http://edu-api.example/activity/teachers.html",
				shadowOf((WebView) web.findViewById(R.id.webview_frame)).getLastLoadedUrl());

		tab.headerSortTab.performClick();
		((ListView) App.popup()).performItemClick(null, 2, 2); // 口碑最好
		// Choosing a sort triggers a reload, so the order is read only after loading ends.
		Server.waitFor(() -> !tab.findTchLoading);
		assertEquals("口碑最好", tab.topSortLabel.getText().toString());
		// The same six teachers now appear in a new order under the 口碑最好 sort.
		assertEquals(List.of("赵老师", "李老师", "王老师", "张老师", "陈老师", "刘老师"), names(tab));

		// A grade is picked by name, but its id comes under a blank tag: the list is not narrowed,
		// and the subject tab still asks for a grade first.
		tab.headerAllTab.performClick();
		((ListView) App.popup()).performItemClick(null, 6, 6);
		Server.waitFor(() -> !tab.findTchLoading);
		assertEquals("初一", tab.headerAllLabel.getText().toString());
		// The count stays at six, so picking a grade left the list unfiltered.
		assertEquals(6, tab.teacherAdapter.getCount());
		tab.headerSecondTab.performClick();
		// Without a grade id, the subject tab refuses to open and shows this toast.
		assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());

		// The new teacher exists only on the backend until a refresh fetches the list again.
		server.backend.teachers.addTeacher("孙老师", "北京", "", "7", "2");
		tab.onRefresh(); // the pull-down's listener
		// After the refresh the list holds seven teachers, with the new one last at index 6.
		Server.waitFor(() -> tab.teacherAdapter.getCount() == 7);
		assertEquals("孙老师", tab.teacherAdapter.getTeacher(6).getNickname());
	}

	@Test
	public void theCityPickerLocatesOnATapAfterAFailureAndTheChosenCityNarrowsTheTeachers() throws Exception {
		HomeActivity home = App.home();
		FindTchFragment tab = findTch(home);
		// No fix is set at start, so the button shows the failure text instead of a city.
		assertEquals("定位失败！", tab.cityButton.getText().toString());

		tab.cityButton.performClick();
		ChangeCityActivity picker = App.next(ChangeCityActivity.class);
		TextView locate = (TextView) picker.findViewById(R.id.txt_location);
		// The picker's first locate attempt also fails, because there is still no fix.
		Server.waitFor(() -> locate.getText().toString().startsWith("定位失败"));
		// The city list is asked for, but its loader reads ret_code under a blank tag, so no page
		// is accepted: hot cities, the A-Z list with its side bar and the search stay empty.

		LocationClient.setLocation(new BDLocation(22.54, 113.93));
		MKSearch.setCity("深圳市");
		// With a fix and a city now set, tapping the label tries to locate again.
		locate.performClick();
		// The geocoder returns 深圳市, but the label is expected to read 深圳.
		Server.waitFor(() -> "深圳".equals(locate.getText().toString()));
		// A second tap picks the located city and finishes the picker.
		locate.performClick();
		assertTrue(picker.isFinishing());
		// Robolectric does not deliver the picker's result on its own, so its result code and
		// intent are passed to Home by hand.
		shadowOf(home).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());

		// Only one teacher is in 深圳, so the list shrinks to that one.
		Server.waitFor(() -> !tab.findTchLoading && tab.teacherAdapter.getCount() == 1);
		assertEquals("深圳", tab.cityButton.getText().toString());
		assertEquals("刘老师", tab.teacherAdapter.getTeacher(0).getNickname());
		// The chosen city is stored in the `locate_pre` preferences, which a later start reads.
		assertEquals("深圳", home.getSharedPreferences("locate_pre", 0).getString("locateCityName", ""));
	}

	@Test
	public void theListPagesAtTheBottomUntilTheLastPage() throws Exception {
		// Ten teachers are added to the six already there, making 16, so the list spans two pages
		// of ten.
		for (int i = 0; i < 10; i++) {
			server.backend.teachers.addTeacher("新老师" + i, "上海", "", "1", "1");
		}
		FindTchFragment tab = findTch(App.home());
		assertEquals(10, tab.teacherAdapter.getCount());
		// Scrolling to the end loads the second page, which brings the remaining six.
		App.scrollToEnd(tab.listView);
		Server.waitFor(() -> tab.teacherAdapter.getCount() == 16 && !tab.findTchLoading);
		// Once the last page has come, the loading footer is removed.
		assertEquals(0, tab.listView.getFooterViewsCount());
		App.scrollToEnd(tab.listView);
		// Scrolling past the last page loads nothing more and only shows this toast.
		assertEquals("已加载到列表底部", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSavedCityIsUsedAtStartWithoutLocating() throws Exception {
		// `commit` writes at once, so the saved city is there before Home starts.
		App.app().getSharedPreferences("locate_pre", 0).edit().putString("locateCityName", "上海").commit();
		LocationClient.setLocation(new BDLocation(22.54, 113.93));
		// A fix and a city are available, but the saved city must win over them.
		MKSearch.setCity("深圳市");
		FindTchFragment tab = findTch(App.home());
		assertEquals("上海", tab.cityButton.getText().toString());
		// Only 张老师 teaches in 上海, which shows the saved city filters the list.
		assertEquals(List.of("张老师"), names(tab));
	}

	@Test
	public void theCarouselTurnsByItselfAndItsDotFollows() throws Exception {
		FindTchFragment tab = findTch(App.home());
		// `dots` holds one indicator per banner, and the selected one marks the current page.
		android.view.ViewGroup dots = (android.view.ViewGroup) tab.getView().findViewById(R.id.points);
		assertTrue(dots.getChildAt(0).isSelected());
		Server.waitFor(() -> tab.bannerPager.getCurrentItem() == 1); // after five seconds
		assertTrue(dots.getChildAt(1).isSelected());
		assertTrue(!dots.getChildAt(0).isSelected());
	}

	@Test
	public void offlineARefreshKeepsTheListAndStopsSpinningAndALaterOneLoads() throws Exception {
		FindTchFragment tab = findTch(App.home());
		// "connectivity" is the `ConnectivityManager` service name.
		android.net.ConnectivityManager net = (android.net.ConnectivityManager) App.app().getSystemService("connectivity");
		android.net.NetworkInfo up = net.getActiveNetworkInfo();
		// Setting no active network makes the app see itself as offline.
		shadowOf(net).setActiveNetworkInfo(null);
		server.backend.teachers.addTeacher("孙老师", "北京", "", "7", "2");
		// The spinner is turned on by hand, so the test can check that an offline refresh turns it
		// off.
		tab.refreshLayout.setRefreshing(true);
		tab.onRefresh();
		Server.waitFor(() -> !tab.refreshLayout.isRefreshing());
		// The offline refresh left the six shown teachers in place, even though the backend now
		// has seven.
		assertEquals(6, tab.teacherAdapter.getCount());
		shadowOf(net).setActiveNetworkInfo(up);
		tab.onRefresh();
		// With the network back, a refresh picks up the seventh teacher.
		Server.waitFor(() -> tab.teacherAdapter.getCount() == 7);
	}
}
