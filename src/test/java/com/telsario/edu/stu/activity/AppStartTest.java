/*
 * Runs the app twice in one test. On the first launch the loading screen shows a four-page guide,
 * and tapping the last page's image leads to Home. On the second launch the app goes to Home
 * without the guide.
 */
package com.telsario.edu.stu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telsario.edu.stu.App;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Rule
	public Server server = new Server();

	@Test
	public void theFirstRunShowsTheGuideThenHomeAndALaterRunGoesStraightHome() throws Exception {
		final LoadingActivity loading = (LoadingActivity) App.launch();
		// A second of app time lets the loading screen's delayed step run before the wait for the
		// guide layout starts.
		App.idle(1000);
		Server.waitFor(() -> loading.findViewById(R.id.rl_activity_guide).getVisibility() == View.VISIBLE);
		ViewPager pager = (ViewPager) loading.findViewById(R.id.vp);
		assertEquals(4, pager.getAdapter().getCount());
		((View) loading.guideViews.get(3)).findViewById(R.id.iv).performClick();
		assertNotNull(App.next(HomeActivity.class));

		// The second launch reuses the same preferences, so it shows what any run after the first
		// shows.
		LoadingActivity again = (LoadingActivity) App.launch();
		App.idle(1000);
		assertNotNull(App.next(HomeActivity.class));
	}

}
