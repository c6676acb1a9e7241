/*
 * Shows a teacher-finding screen: an auto-rotating ad banner, a teacher grid header and a paged
 * teacher list filtered by city, grade, subject and sort order, with pull-to-refresh. onCreate
 * requests ads and starts a scheduler for banner rotation. onCreateView builds the views, then
 * initCity picks the city from saved preferences, and reloadData clears both lists and requests
 * teachers and a page. Filter and paging state (city, gradeId, subjectId, sortKey, pageIndex)
 * lives in package-visible fields that helper classes in the package, such as the ad and grade
 * callbacks, read and change directly. Grade, subject and page loads each have a busy flag, so
 * repeated triggers start no parallel request, and onClick restyles the pinned top tab bar and the
 * in-list header tab bar together.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.activity.ChangeCityActivity;
import com.telsario.edu.stu.activity.MoreTchActivity;
import com.telsario.edu.stu.adapter.GridImageAdapter;
import com.telsario.edu.stu.adapter.IconTextListAdapter;
import com.telsario.edu.stu.adapter.TeacherListAdapter;
import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.data.ItemRecord;
import com.telsario.edu.stu.data.ResourceInfo;
import com.telsario.edu.stu.data.SortableItem;
import com.telsario.edu.stu.network.api.AdListLoader;
import com.telsario.edu.stu.network.api.FindTchRequest;
import com.telsario.edu.stu.network.api.GradeListLoader;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.network.api.TeacherListRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.LocationHelper;
import com.telsario.edu.stu.util.SoundPlayer;
import com.telsario.edu.stu.widget.MySwipeRefreshLayout;
import com.loopj.android.image.SmartImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own refresh listener and as the click listener for the city button, both grid
 * buttons and the header tabs; the top tabs get separate listener objects.
 */
public class FindTchFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	/**
	 * Static, so every instance shares it; set in onCreate from the display width in pixels and
	 * used to size the banner pager and its placeholder.
	 */
	public static int screenWidth;
	/**
	 * Derived from screenWidth in onCreate: with a 1080 px wide display it is (int)(0.3846154 *
	 * 1080) = 415.
	 */
	public static int bannerHeight;

	TeacherListAdapter teacherAdapter;
	GridImageAdapter gridAdapter;

	private BaseApplication app;
	private PopupWindow popupWindow;
	/**
	 * ItemRecord entries for the grade popup; onCreate starts it as an empty list and
	 * GradeListFragmentCallback replaces it.
	 */
	List grades; // 年级
	/**
	 * While null, the subject tab requests subjects instead of opening a popup.
	 */
	List subjects; // 学科
	ChoiceGroup teacherPage;
	/**
	 * Its getMode value is taken as the page count in loadNextPage.
	 */
	ChoiceGroup findTchPage;

	/**
	 * Loading footer of the list; reloadData and resetList add it back only when the list has no
	 * footer.
	 */
	View footerView;
	Button cityButton;

	/**
	 * Set in initCity; onActivityResult writes the chosen city under the same key that initCity
	 * reads.
	 */
	SharedPreferences prefs;
	LocationHelper locationHelper;
	// 轮播图
	private RelativeLayout bannerLayout;
	ViewPager bannerPager;
	private BannerAdapter bannerAdapter;
	/**
	 * One image view per banner, built in initBanners and handed to BannerAdapter.
	 */
	private List bannerViews;
	/**
	 * ResourceInfo ads, set by AdListFragmentCallback just before it calls initBanners.
	 */
	List banners;
	LinearLayout contentLayout;
	private ImageView bannerPlaceholder;
	/**
	 * Non-null while rotation runs: startBannerRotation creates it once, and stopBannerRotation
	 * shuts it down and clears it.
	 */
	private ScheduledExecutorService bannerScheduler;

	private View rootView;
	/**
	 * Kept from onCreateView to inflate popups later in onClick.
	 */
	LayoutInflater inflater;
	/**
	 * Captured in onCreate; the callbacks check isFinishing on it before touching the fragment.
	 */
	Activity activity;
	MySwipeRefreshLayout refreshLayout;
	ListView listView;
	private GridView gridView;

	ImageView topAllIcon;
	TextView topAllLabel;
	LinearLayout topAllTab;

	ImageView topSecondIcon;
	TextView topSecondLabel;
	LinearLayout topSecondTab;

	ImageView topSortIcon;
	TextView topSortLabel;
	LinearLayout topSortTab;

	ImageView headerAllIcon;
	TextView headerAllLabel;
	LinearLayout headerAllTab;

	ImageView headerSecondIcon;
	TextView headerSecondLabel;
	LinearLayout headerSecondTab;

	ImageView headerSortIcon;
	TextView headerSortLabel;
	LinearLayout headerSortTab;

	/**
	 * Set when a grade request starts; further loadGrades calls do nothing until
	 * GradeListFragmentCallback clears it.
	 */
	boolean gradesLoading = false;
	/**
	 * Same guard for subject requests in loadSubjects.
	 */
	boolean subjectsLoading = false;

	/**
	 * An empty gradeId makes the subject tab ask for a grade first.
	 */
	String gradeId = "";
	String subjectId = "";
	String sortKey = "";
	/**
	 * Page number of the teacher list, starting at 1; onRefresh and a city change reset it to 1,
	 * and loadNextPage asks for pageIndex + 1 without changing it.
	 */
	int pageIndex = 1;
	/**
	 * Busy flag for page requests: while true, loadFindTchPage does nothing and loadNextPage
	 * reports more pages without loading.
	 */
	boolean findTchLoading = false;
	/**
	 * Plain city name as shown on the button; only the copies sent with requests are URL-encoded.
	 */
	String city = "";
	int reserved = 0;
	/**
	 * Created in the constructor, so it exists before onCreate starts the banner rotation.
	 */
	Handler bannerHandler;
	// 当前轮播图的位置
	int bannerIndex = 0;
	// 列表首次加载时的提示
	View loadingView;

	public FindTchFragment() {
		bannerHandler = new BannerHandler(this);
	}

	/**
	 * Handles the city picker that onClick starts with request code 106. A new city name resets
	 * paging, is saved for initCity and triggers a reload; picking the city already on the button
	 * changes nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 106:
			if (resultCode == Activity.RESULT_OK) {
				// The picker returns the city as a serializable SortableItem extra named "city".
				SortableItem city = (SortableItem) data.getSerializableExtra("city");
				String newCity = city.getName();
				if (newCity != null && !newCity.equals(cityButton.getText())) {
					this.city = newCity;
					cityButton.setText(this.city);
					// Page 1 and a cleared busy flag let the reload's page request go out even if
					// an earlier one has not finished.
					pageIndex = 1;
					findTchLoading = false;
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("locateCityName", this.city);
					editor.commit();
					reloadData();
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The tab cases are reached from the header tabs, which share ids with the top tabs; the top
	 * tabs use their own listener classes.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			return;
		case R.id.city:
			Intent intent = new Intent(activity, ChangeCityActivity.class);
			startActivityForResult(intent, 106);
			return;
		case R.id.switch_grid:
			MoreTchActivity.start(activity, city);
			break;
		case R.id.tab_all: // 年级按钮
			// Position 1 is the filter header row: it is the second header added in onCreateView,
			// after the grid header at 0, so the tabs scroll into view before the popup opens.
			listView.setSelection(1);
			// With no grade list a toast is shown and a load is started, and the user taps again
			// once it arrives.
			if (grades == null) {
				CommonUtils.showToast(activity, "正在加载...");
				loadGrades();
				return;
			}
				// Both tab rows get the same look: the chosen tab is selected with an up arrow and
				// the accent color, and the other two go back to the plain arrow and black.
				headerAllTab.setSelected(true);
				headerAllIcon.setImageResource(R.drawable.ic_arrow_up);
				headerAllLabel.setTextColor(getResources().getColor(
						R.color.main_btn_color));
				headerSecondTab.setSelected(false);
				headerSecondIcon.setImageResource(R.drawable.ic_arrow);
				headerSecondLabel.setTextColor(Color.BLACK);
				headerSortTab.setSelected(false);
				headerSortIcon.setImageResource(R.drawable.ic_arrow);
				headerSortLabel.setTextColor(Color.BLACK);

				topAllTab.setSelected(true);
				topAllIcon.setImageResource(R.drawable.ic_arrow_up);
				topAllLabel.setTextColor(getResources().getColor(
						R.color.main_btn_color));
				topSecondTab.setSelected(false);
				topSecondIcon.setImageResource(R.drawable.ic_arrow);
				topSecondLabel.setTextColor(Color.BLACK);
				topSortTab.setSelected(false);
				topSortIcon.setImageResource(R.drawable.ic_arrow);
				topSortLabel.setTextColor(Color.BLACK);
				
			// The popup anchors to the header tab, though both rows are restyled.
			showAllPopup(inflater, grades, headerAllTab);
			return;
		case R.id.tab_second: // 学科按钮
			listView.setSelection(1);
			// Subjects depend on the grade: without a gradeId the user is asked to pick one first,
			// and subjects load for the current gradeId.
			if (TextUtils.isEmpty(gradeId)) {
				CommonUtils.showToast(activity, "请先选择年级");
				return;
			} else if (subjects == null) {
				CommonUtils.showToast(activity, "正在加载...");
				loadSubjects(gradeId);
			} else {
				topAllTab.setSelected(false);
				topAllIcon.setImageResource(R.drawable.ic_arrow);
				topAllLabel.setTextColor(Color.BLACK);
				topSecondTab.setSelected(true);
				topSecondIcon.setImageResource(R.drawable.ic_arrow_up);
				topSecondLabel.setTextColor(getResources().getColor(
						R.color.main_btn_color));
				topSortTab.setSelected(false);
				topSortIcon.setImageResource(R.drawable.ic_arrow);
				topSortLabel.setTextColor(Color.BLACK);

				headerAllTab.setSelected(false);
				headerAllIcon.setImageResource(R.drawable.ic_arrow);
				headerAllLabel.setTextColor(Color.BLACK);
				headerSecondTab.setSelected(true);
				headerSecondIcon.setImageResource(R.drawable.ic_arrow_up);
				headerSecondLabel.setTextColor(getResources().getColor(
						R.color.main_btn_color));
				headerSortTab.setSelected(false);
				headerSortIcon.setImageResource(R.drawable.ic_arrow);
				headerSortLabel.setTextColor(Color.BLACK);
				showSecondPopup(inflater, subjects, headerSecondTab);
			}
			return;
		case R.id.tab_sort: // 排序按钮
			listView.setSelection(1);
			// Rebuilt on each tap: labels[i] is shown and names[i] is stored as the item's name,
			// so both arrays must keep the same order and length.
			List sortItems = new ArrayList();
			String[] labels = new String[] { "答题最多", "人气最高", "口碑最好" };
			String[] names = new String[] { "answer", "hits", "comment" };
			for (int i = 0; i < labels.length; i++) {
				ItemRecord item = new ItemRecord();
				item.setLabel(labels[i]);
				item.setName(names[i]);
				sortItems.add(item);
			}
			topAllTab.setSelected(false);
			topAllIcon.setImageResource(R.drawable.ic_arrow);
			topAllLabel.setTextColor(Color.BLACK);
			topSecondTab.setSelected(false);
			topSecondIcon.setImageResource(R.drawable.ic_arrow);
			topSecondLabel.setTextColor(Color.BLACK);
			topSortTab.setSelected(true);
			topSortIcon.setImageResource(R.drawable.ic_arrow_up);
			topSortLabel.setTextColor(getResources()
					.getColor(R.color.main_btn_color));

			headerAllTab.setSelected(false);
			headerAllIcon.setImageResource(R.drawable.ic_arrow);
			headerAllLabel.setTextColor(Color.BLACK);
			headerSecondTab.setSelected(false);
			headerSecondIcon.setImageResource(R.drawable.ic_arrow);
			headerSecondLabel.setTextColor(Color.BLACK);
			headerSortTab.setSelected(true);
			headerSortIcon.setImageResource(R.drawable.ic_arrow_up);
			headerSortLabel.setTextColor(getResources().getColor(
					R.color.main_btn_color));
			showSortPopup(inflater, sortItems, headerSortTab);
			break;
		}
	}
	
	/**
	 * 显示年级
	 * 
	 * @param inflater
	 * @param grades
	 * @param headerAllTab
	 */
	final void showAllPopup(LayoutInflater inflater, List<ItemRecord> grades,
			View headerAllTab) {
		// Item clicks go to SubjectFilterListener, which gets the same list; any exception while
		// building is caught and no popup appears.
		try {
			ListView listview = (ListView) inflater.inflate(
					R.layout.domains, null);
			IconTextListAdapter adapter = new IconTextListAdapter(this.activity);
			adapter.setItems(grades);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new SubjectFilterListener(this, grades));
			showPopup(listview, headerAllTab);			
		} catch (Exception ex) {
			
		}
	}
	
	/**
	 * 显示Popup
	 * 
	 * @param view
	 * @param anchor
	 */
	private void showPopup(View view, View anchor) {
		// Each call replaces popupWindow, so dismissPopup closes only the most recent popup.
		try {
			// The popup is 10 px narrower than its anchor and shifted 5 px right, so it sits
			// centered below it: a 300 px tab gives a 290 px popup spanning x+5 to x+295.
			popupWindow = new PopupWindow(view,
					anchor.getWidth() - 10,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Focusable, outside-touchable and with a background drawable, the popup takes input
			// and closes when the user taps outside it; if showing fails, a loading toast appears
			// instead.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(anchor, 5, 0);
		} catch (Exception ex) {
			Toast.makeText(this.activity, "加载中……",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 加载数据
	 * 
	 * @param pageIndex
	 */
	final void loadFindTchPage(String city, String gradeId, String subjectId,
			String sortId, int pageIndex) {
		// Set before the request; until it is cleared, further calls do nothing, and within this
		// class only onActivityResult clears it.
		if (!findTchLoading) {
			findTchLoading = true;
			try {
				// Only the local copy is encoded, so the city field keeps the readable name; "New
				// York" is sent as "New+York".
				city = URLEncoder.encode(city, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				System.out.println("URLEncoderException--->" + e);
			}

			// Sends the page number and a page size of 10 as strings, plus whether a network is
			// available; FindTchDataCallback receives the result. The pageIndex field is not
			// changed here.
			new FindTchRequest().loadPage(city, gradeId, subjectId, sortId,
					pageIndex + "", "10", new FindTchDataCallback(this),
					CommonUtils.isNetworkAvailable(activity));
		}
	}
	
	/**
	 * 学科
	 * 
	 * @param inflater
	 * @param grades
	 * @param headerAllTab
	 */
	final void showSecondPopup(LayoutInflater inflater, List<ItemRecord> grades,
			View headerAllTab) {
		// Same as showAllPopup but for the subject list, whose clicks go to GradeFilterListener.
		try {
			ListView listview = (ListView) inflater.inflate(
					R.layout.domains, null);
			IconTextListAdapter adapter = new IconTextListAdapter(this.activity);
			adapter.setItems(grades);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new GradeFilterListener(this, grades));
			showPopup(listview, headerAllTab);			
		} catch (Exception ex) {
			
		}
	}
	/**
	 * 加载首页老师
	 */
	private void loadTeacherList(String cityName) {
		try {
			cityName = URLEncoder.encode(cityName, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			System.out.println("URLEncoderException--->" + e);
		}
		new TeacherListRequest().loadTeachers("2",
				new TeacherListCallback(this),
				CommonUtils.isNetworkAvailable(activity));

	}

	/**
	 * 加载轮播图
	 */
	private void loadAds() {
		// The result reaches AdListFragmentCallback, which stores usable ads in banners and calls
		// initBanners.
		new AdListLoader().loadAds("1", new AdListFragmentCallback(this),
				CommonUtils.isNetworkAvailable(activity));
	}
	
	/**
	 * 显示排序
	 * 
	 * @param inflater
	 * @param sorts
	 * @param headerAllTab
	 */
	final void showSortPopup(LayoutInflater inflater, List<ItemRecord> sorts,
			View headerAllTab) {
		try {
			ListView listview = (ListView) inflater.inflate(
					R.layout.domains, null);
			IconTextListAdapter adapter = new IconTextListAdapter(this.activity);
			adapter.setItems(sorts);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new SortFilterListener(this, sorts));
			showPopup(listview, headerAllTab);			
		} catch (Exception ex) {
			
		}
	}

	/**
	 * Needs rootView and bannerPager from onCreateView and a non-empty banners list, which
	 * AdListFragmentCallback checks before calling.
	 */
	final void initBanners() {
		LinearLayout pointLayout = (LinearLayout) rootView
				.findViewById(R.id.points);
		List pointViews = new ArrayList();
		LinearLayout.LayoutParams pointParams;
		ImageView pointView;
		// Indicator dots appear only for two or more banners; with one banner pointViews stays
		// empty and is still passed to PageChangeListener.
		if (banners.size() > 1) {
			for (int i = 0; i < banners.size(); i++) {
				pointView = new ImageView(activity);
				// 5 dp converted to pixels for the side margins, for example 15 px at density 3,
				// while the bottom margin is a fixed 10 px.
				int bannerMargin = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f,
								activity.getResources().getDisplayMetrics());
				pointParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				pointParams.setMargins(bannerMargin, 0, bannerMargin, 10);
				pointView.setLayoutParams(pointParams);
				pointView.setBackgroundResource(R.drawable.sp_point);
				pointViews.add(i, pointView);
				pointLayout.addView(pointView);
			}
			// 默认第一个选中
			((View)pointViews.get(0)).setSelected(true);
		}
		
		// banner宽高
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.bannerPager.getLayoutParams();
		// The pager's layout params are changed in place to the full screen width and the banner
		// height, matching the placeholder set in onCreateView.
		params.width = this.screenWidth;
		params.height = FindTchFragment.bannerHeight;

		// 初始化所有Banner的视图集合
		bannerViews = new ArrayList();
		// One SmartImageView per ad, loading from the ad's image URL and stretched with FIT_XY to
		// the pager size.
		for (int i = 0; i < banners.size(); i++) {
			SmartImageView bannerImage = new SmartImageView(activity);
			bannerImage.setImageUrl(((ResourceInfo)banners.get(i)).getImageUrl());
			bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerViews.add(bannerImage);
		}

		bannerAdapter = new BannerAdapter(this, bannerViews);
		bannerPager.setAdapter(bannerAdapter);
		// The placeholder image is hidden once the real banners are attached.
		bannerPlaceholder.setVisibility(View.GONE);

		bannerPager.setOnPageChangeListener(new PageChangeListener(this, pointViews));
		// Automatic paging comes from the scheduler started in onCreate; these listeners handle
		// page changes and touches.
		bannerPager.setOnTouchListener(new TouchPauseListener(this));
	}

	/**
	 * 加载年级
	 */
	final void loadGrades() {
		// Guarded by gradesLoading, which GradeListFragmentCallback clears when its result arrives
		// and the activity is not finishing.
		if (!gradesLoading) {
			gradesLoading = true;
			new GradeListLoader().loadGradeList("",
					new GradeListFragmentCallback(this),
					CommonUtils.isNetworkAvailable(activity));
		}
	}

	/**
	 * Returns false only when the next page would be beyond the page count held by findTchPage. An
	 * exception still returns true, so a later scroll tries again.
	 */
	final boolean loadNextPage() {
		boolean hasMore = true;
		try {
			// While a page is loading, true is returned without a new request.
			if (!findTchLoading) {
				// Example: on page 3 with getMode() 3, 4 > 3, so false is returned and nothing
				// loads; with getMode() 5, page 4 is requested.
				if (pageIndex + 1 > findTchPage.getMode()) {
					hasMore = false;
				} else {
					loadFindTchPage(city, gradeId, subjectId, sortKey,
							pageIndex + 1);
				}
			}
		} catch (Exception ex) {
			Log.v("FindTchFragment", "getNextTchList is wrong");
			CommonUtils.showToast(activity, "数据异常，请重新加载数据...");
			hasMore = true;
		}
		return hasMore;
	}
	/**
	 * 重新加载数据
	 */
	final void reloadData() {

		// Clears the grid and the teacher list first so old results do not show during the load.
		// The page requested is the current pageIndex, so a caller that needs the first page
		// resets it before calling, as onActivityResult does.
		gridAdapter.setItems(new ArrayList());
		gridAdapter.notifyDataSetChanged();
		setTeachers(new ArrayList());
		// The loading footer is added back for the new load (once: a view can be only one footer);
		// the page callback removes it again on the last page.
		if (listView.getFooterViewsCount() <= 0) {
			listView.addFooterView(footerView);
		}

		loadTeacherList(city);
		loadFindTchPage(city, gradeId, subjectId, sortKey, pageIndex);
	}

	/**
	 * 清空老师列表，等待筛选后的第一页
	 */
	final void resetList() {
		// Unlike reloadData it starts no request; it only closes the popup, empties the list and
		// restores the footer.
		dismissPopup();
		setTeachers(new ArrayList());
		if (listView.getFooterViewsCount() <= 0) {
			listView.addFooterView(footerView);
		}
	}

	/**
	 * 取消Popup显示
	 */
	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 定位城市
	 */
	private void locateCity() {
		locationHelper.startLocation(new LocateCallback(this));
	}

	/**
	 * 初始化城市
	 */
	private void initCity() {
		// Reads the city saved under "locateCityName", the key that onActivityResult writes.
		prefs = activity.getSharedPreferences("locate_pre",
				Context.MODE_PRIVATE);
		city = prefs.getString("locateCityName", "");
		// With no saved city and location needed, data loads at once with the empty city and the
		// location lookup starts after; otherwise the saved value is put on the button and loaded.
		if ("".equals(city) && BaseApplication.needLocate) {
			reloadData();
			locateCity();
		} else {
			cityButton.setText(city);
			reloadData();
		}
	}

	/**
	 * 启动轮播图线程
	 */
	final void startBannerRotation() {
		// Only one scheduler exists at a time; calls made while it runs are ignored.
		if (bannerScheduler == null) {
			bannerScheduler = Executors.newSingleThreadScheduledExecutor();
			// BannerRotateTask first runs 5 seconds after start, then every 3 seconds on the
			// scheduler's single background thread, not on the UI thread.
			bannerScheduler.scheduleAtFixedRate(new BannerRotateTask(this),
					5L, 3L,
					TimeUnit.SECONDS);
		}
	}

	// 下拉刷新回调
	@Override
	public void onRefresh() {
		// Restarts at page 1 on every pull; if a page load is still running, loadFindTchPage
		// ignores the call but the refresh sound still plays.
		pageIndex = 1;
		loadFindTchPage(city, gradeId, subjectId, sortKey, pageIndex);
		SoundPlayer.getInstance().playSound(activity, R.raw.pull_down_refresh);
	}

	public void setTeachers(List teachers) {
		// reloadData and resetList pass an empty list here to clear the teacher list.
		teacherAdapter.setItems(teachers);
		teacherAdapter.notifyDataSetChanged();
	}
	/**
	 * 停止线程
	 */
	public void stopBannerRotation() {
		if (bannerScheduler != null) {
			// shutdown ends the periodic runs; clearing the field lets a later startBannerRotation
			// create a new scheduler.
			bannerScheduler.shutdown();
			bannerScheduler = null;
		}
	}

	/**
	 * 加载学科
	 */
	final void loadSubjects(String gradeId) {
		// Guarded by subjectsLoading like loadGrades; SubjectListCallback receives the result.
		if (!subjectsLoading) {
			subjectsLoading = true;
			new SubjectListRequest().loadSubjects(gradeId,
					new SubjectListCallback(this),
					CommonUtils.isNetworkAvailable(activity));
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured first because loadAds and the callbacks use it.
		activity = this.getActivity();
		app = (BaseApplication) this.getActivity().getApplication();
		locationHelper = new LocationHelper(app);
		// grades begins as an empty list, not null.
		grades = new ArrayList();
		// Display.getWidth gives pixels; both static sizes are recomputed on each onCreate.
		screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		bannerHeight = (int) (0.3846154F * screenWidth);
		// Banner loading and rotation start here, before onCreateView builds the views.
		loadAds();
		startBannerRotation();
	}

	/**
	 * 显示视图
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept for the popups that onClick builds later.
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.fragment_findtch, container, false);
		contentLayout = (LinearLayout) rootView
				.findViewById(R.id.content_layout);
		cityButton = (Button) rootView.findViewById(R.id.city);
		cityButton.setOnClickListener(this);

		View topContainer = rootView.findViewById(R.id.top_container);
		ImageButton gridButton = (ImageButton) topContainer
				.findViewById(R.id.switch_grid);
		gridButton.setOnClickListener(this);
		// 全部标签
		topAllIcon = (ImageView) topContainer.findViewById(R.id.tab_all_icon);
		topAllLabel = (TextView) topContainer.findViewById(R.id.tab_all_label);
		topAllTab = (LinearLayout) topContainer.findViewById(R.id.tab_all);
		topAllTab.setOnClickListener(new AllTabListener(this));
		// 二级分类标签
		topSecondIcon = (ImageView) topContainer.findViewById(R.id.tab_second_icon);
		topSecondLabel = (TextView) topContainer.findViewById(R.id.tab_second_label);
		topSecondTab = (LinearLayout) topContainer.findViewById(R.id.tab_second);
		topSecondTab.setOnClickListener(new SecondTabListener(this));
		// 排序按钮
		topSortIcon = (ImageView) topContainer.findViewById(R.id.tab_sort_icon);
		topSortLabel = (TextView) topContainer.findViewById(R.id.tab_sort_label);
		topSortTab = (LinearLayout) topContainer.findViewById(R.id.tab_sort);
		topSortTab.setOnClickListener(new SortTabListener(this));
		// 轮播
		bannerLayout = (RelativeLayout) rootView.findViewById(R.id.banner_layout);
		// Inflated once; reloadData and resetList re-add this same view as the footer.
		footerView = inflater.inflate(R.layout.listitem_loading_footer, null);

		View gridHeader = inflater.inflate(R.layout.grid_teacher, null);
		View header = inflater.inflate(R.layout.listitem_find_main, null);
		ImageButton gridBtn = (ImageButton) header// 表格更多按钮
				.findViewById(R.id.switch_grid);
		gridBtn.setOnClickListener(this);

		// The header row repeats the top tab bar inside the list, and its tabs report to onClick.
		headerAllIcon = (ImageView) header.findViewById(R.id.tab_all_icon);
		headerAllLabel = (TextView) header.findViewById(R.id.tab_all_label);
		headerAllTab = (LinearLayout) header.findViewById(R.id.tab_all);
		headerAllTab.setOnClickListener(this);

		headerSecondIcon = (ImageView) header
				.findViewById(R.id.tab_second_icon);
		headerSecondLabel = (TextView) header
				.findViewById(R.id.tab_second_label);
		headerSecondTab = (LinearLayout) header.findViewById(R.id.tab_second);
		headerSecondTab.setOnClickListener(this);

		headerSortIcon = (ImageView) header.findViewById(R.id.tab_sort_icon);
		headerSortLabel = (TextView) header.findViewById(R.id.tab_sort_label);
		headerSortTab = (LinearLayout) header.findViewById(R.id.tab_sort);
		headerSortTab.setOnClickListener(this);

		gridView = (GridView) gridHeader.findViewById(R.id.teach_grid);
		gridAdapter = new GridImageAdapter(activity, gridView);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new TchItemClickListener(this));

		// 刷新
		refreshLayout = (MySwipeRefreshLayout) rootView // 下拉刷新页面
				.findViewById(R.id.srl_activity_flash_refresh_layout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources( // 颜色种类
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		// 列表
		listView = (ListView) rootView.findViewById(R.id.list);
		loadingView = rootView.findViewById(R.id.loading_layout);
		teacherAdapter = new TeacherListAdapter(activity, this.listView);

		// Headers and the footer are added before setAdapter, as older ListView versions require;
		// the grid header becomes position 0 and the tab header position 1.
		listView.addHeaderView(gridHeader);
		listView.addHeaderView(header);
		listView.addFooterView(footerView);
		listView.setAdapter(teacherAdapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listView.setOnScrollListener(new ScrollWatcher(this, header, topContainer, gridHeader));
		
		this.bannerPager = (ViewPager) rootView
				.findViewById(R.id.banner);
		this.bannerPlaceholder = (ImageView) rootView
				.findViewById(R.id.banner_placeholder);
		// The placeholder gets the size the pager receives in initBanners, so the layout keeps its
		// height when banners replace it.
		RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) bannerPlaceholder.getLayoutParams();
		rp.width = this.screenWidth;
		// 保持宽高比
		rp.height = FindTchFragment.bannerHeight;

		// Runs after the view setup because reloadData uses gridAdapter, listView and footerView
		// set above.
		initCity();
		loadGrades();
		loadSubjects(gradeId);
		return rootView;
	}

	@Override
	public void onPause() {
		// The location helper is released on each pause; onResume does not restart it.
		locationHelper.release();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Stops banner rotation so the scheduler thread ends with the fragment.
		stopBannerRotation();
		super.onDestroy();
	}

}
