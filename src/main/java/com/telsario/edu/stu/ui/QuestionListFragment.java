/*
 * Pages the logged-in user's questions into a swipe-refresh list filtered by a category tab.
 * loadQuestions checks the login state, shows either the loading panel or a login hint, and
 * requests one page of 10 items. QuestionListResultCallback then stores the data, pageIndex and
 * footer state and clears the loading flag. ListLoadScrollListener calls loadNextPage at the list
 * bottom, and CountdownTask, on the shared handler, ticks per-item countdowns each second.
 * onCreate must run before onCreateView, because the adapter is built from the activity and app it
 * stores.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.activity.SubQuestionListActivity;
import com.telsario.edu.stu.adapter.QuestionListAdapter;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.data.QuestionInfo;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.network.api.QuestionListLoader;
import com.telsario.edu.stu.network.api.UnreadCountLoader;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;
import com.telsario.edu.stu.widget.LoginDialog;

import java.util.List;

public class QuestionListFragment extends Fragment implements OnRefreshListener, OnClickListener{
	SwipeRefreshLayout refreshLayout;
	ListView listView;
	QuestionListAdapter adapter;
	/**
	 * Accumulated list data, replaced on page 1 and merged into for later pages by the result
	 * callback; getWeight is the page just loaded and getMaxScore the page count.
	 */
	GradingRule questionData;
	/**
	 * Type filter sent with each load: "" for all, "question" or "homework", set by the tabs.
	 */
	String category = "";
	
	 View emptyView;
	 /**
	  * Set when a logged-in request starts and cleared by the result callback; loadNextPage
	  * requests nothing while it is true.
	  */
	 boolean loading = false;
	 /**
	  * Last page the callback applied; loadNextPage asks for pageIndex+1.
	  */
	 int pageIndex = 1;
	 Activity activity;
		 /**
		  * Bound to the looper of the thread that creates the fragment; the countdown runs there.
		  */
		 Handler handler = new Handler();
		 /**
		  * One-second tick; the result callback restarts it after each load, and refreshCountdown
		  * stops it once no item has time left.
		  */
		 Runnable countdownTask = new CountdownTask(this); 
		final void refreshCountdown() {
			// There is nothing to tick before the first successful load.
			if(questionData==null || questionData.getItems()==null) return;
			
			// Stops the tick once no item has a positive count, so the handler stops waking every
			// second.
			boolean exsitsCountDown = false;
			for(QuestionInfo q: (List<QuestionInfo>) questionData.getItems()){
				if(q.getCount()>0){
					exsitsCountDown = true;
					break;
				}
			}
			
			if(!exsitsCountDown) { handler.removeCallbacks(countdownTask);  return; } 
			
			for(int i=0; i<questionData.getItems().size(); i++) {
				int firstVisibleIndex = listView.getFirstVisiblePosition();
	    		int lastVisibleIndex = listView.getLastVisiblePosition();
	    		
	    		// Only visible rows are decremented and redrawn; off-screen items keep their count
	    		// until visible again. Example: with rows 3 to 7 shown, item 5 maps to child
	    		// 5-3=2.
	    		if(i >= firstVisibleIndex && i <= lastVisibleIndex) {
	    			
	    			// Items at zero are skipped, so a count never goes below zero.
	    			if(((QuestionInfo) questionData.getItems().get(i)).getCount()<=0) continue;
	    			
	    			((QuestionInfo) questionData.getItems().get(i)).setCount(((QuestionInfo) questionData.getItems().get(i)).getCount()-1);
	    			
	    			// The row shows the new count as mm:ss and is hidden once it reaches zero.
	    			int count = ((QuestionInfo) questionData.getItems().get(i)).getCount();
	    			
	    			((TextView)listView.getChildAt(i-firstVisibleIndex).findViewById(R.id.tv_process)).setText(formatDuration(count));
	    			
	    			((TextView)listView.getChildAt(i-firstVisibleIndex).findViewById(R.id.tv_process)).setVisibility(count>0?View.VISIBLE:View.INVISIBLE);
	    		}
			}
		}
		
		final void reset() {
		}
		
		View footerView;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Inflated against the container for layout params without attaching; the fragment
			// manager attaches the returned view.
			LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.fragment_question_list, container, false);
			root = layout;
			
			// Loading row kept at the list bottom while more pages remain; it is added and removed
			// as the paging state changes.
			footerView = inflater.inflate(R.layout.list_item_loading, null);
			
			emptyView = root.findViewById(R.id.layout_item_question_list_empty_view);
			loadingLayout = (RelativeLayout)root.findViewById(R.id.rl_loading);
			loginHintLayout = (RelativeLayout)root.findViewById(R.id.rl_login_hint);
			loadingIcon = (ImageView)root.findViewById(R.id.iv_loading);
			filterButton = (ImageView)root.findViewById(R.id.iv_filter);
			filterButton.setOnClickListener(this);
			loadingText = (TextView)root.findViewById(R.id.tv_loading);
			loadingIcon.setImageResource(R.drawable.loading);
			loadingText.setText("正在加载中...");
			emptyView.setVisibility(View.VISIBLE);
			
			refreshLayout = (SwipeRefreshLayout)root.findViewById(R.id.swipe_refresh_layout);
			refreshLayout.setOnRefreshListener(this);  
			refreshLayout.setColorSchemeResources(
	                android.R.color.holo_blue_bright,  
	                android.R.color.holo_green_light,  
	                android.R.color.holo_orange_light,  
	                android.R.color.holo_red_light);
			
			allTab = (TextView)root.findViewById(R.id.tv_type_all);
			questionTab = (TextView)root.findViewById(R.id.tv_type_question);
			homeworkTab = (TextView)root.findViewById(R.id.tv_type_homework);
			allTab.setOnClickListener(this);
			questionTab.setOnClickListener(this);
			homeworkTab.setOnClickListener(this);
			allTab.setSelected(true);
			questionTab.setSelected(false);
			homeworkTab.setSelected(false);
			
			listView = (ListView)root.findViewById(R.id.listview);
			// Needs app and activity, both set in onCreate, which runs before this method.
			adapter = new QuestionListAdapter(app, activity, listView);
			
			// The footer is added before setAdapter, which older ListView versions require.
			listView.addFooterView(footerView);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(new ListLoadScrollListener(this));
			listView.setOnItemClickListener(new QuestionItemClickListener(this));
			
			reset();
			
			loadQuestions(category, "", "", 1);
			
			// Looked up after the first load; FavoriteStateCallback, started from onResume, sets
			// its icon.
			subQuestionListButton =(ImageView)root.findViewById(R.id.IBTN_subQuestionList);
			subQuestionListButton.setOnClickListener(this);
			return layout;
		}
	   
	    
	    /**
	     * Requests one page of 10 items of the given type, passing subject and sort and leaving
	     * the other filter strings empty; without a logged-in user (state "1") it sends no
	     * request.
	     */
	    final void loadQuestions(String type, String subject, String sort, int index) {
	    	UserAccount user = DbManager.getInstance().getUser();
	    	if(user!=null && user.getLoginState().equals("1")) {
	    		refreshLayout.setVisibility(View.VISIBLE);
	    		if(refreshLayout!=null)
	    			refreshLayout.setRefreshing(true);
	    		loading = true;
	    		
	    		if(adapter!=null)
	    		{
	    		// An empty list gets the full loading panel and no footer; a list with rows stays
	    		// visible under the refresh spinner.
	    		if(adapter.getCount()==0) {
		    		if(listView.getFooterViewsCount()>0)
		    			listView.removeFooterView(footerView);
		    		emptyView.setVisibility(View.VISIBLE);
		    		loadingLayout.setVisibility(View.VISIBLE);
		    		loginHintLayout.setVisibility(View.GONE);
		    		loadingIcon.setImageResource(R.drawable.loading);
					((AnimationDrawable)loadingIcon.getDrawable()).start();
		    		loadingText.setText("正在加载中...");
		    	} else {
		    		emptyView.setVisibility(View.GONE);
		    	}
	    		}
	    	
	    		// Page index and size are sent as strings; QuestionListResultCallback receives the
	    		// result and clears loading.
	    		new QuestionListLoader().loadQuestionsByFilter(user.getLoginName(), "", "", "", type, subject, sort, "", index+"", 10+"", 
		    		new QuestionListResultCallback(this), CommonUtils.isNetworkAvailable(activity));
	    	} else {
	    		// Not logged in: the list is hidden behind the login hint, the filter button's
	    		// drawable animation starts, and the footer and spinner are cleared.
	    		refreshLayout.setVisibility(View.GONE);
	    		emptyView.setVisibility(View.VISIBLE);
	    		loadingLayout.setVisibility(View.GONE);
	    		loginHintLayout.setVisibility(View.VISIBLE);
	    		((AnimationDrawable)filterButton.getDrawable()).start();
	    		if(listView.getFooterViewsCount()>0)
	    			listView.removeFooterView(footerView);
	    		if(refreshLayout!=null)
	    			if(refreshLayout.isRefreshing())
	    			refreshLayout.setRefreshing(false);
	    	}
		}
	    
	    
	  /**
	   * Returns false only when no page is left; it returns true both when the next page was
	   * requested and when a load is already running. Example: pageIndex 2 with getMaxScore 3
	   * requests page 3, and pageIndex 3 returns false.
	   */
	  final boolean loadNextPage() {
		  boolean isHasNext = true;
		  if(!loading) {
			  if((pageIndex+1)<=questionData.getMaxScore()) {
				  UserAccount user = DbManager.getInstance().getUser();
				  loadQuestions(category, "", "", pageIndex+1);
			  } else {
				  isHasNext = false;
			  }
		  }
		  return isHasNext;
	  }
	  
	  private LinearLayout root; 
	    
	    private TextView allTab, questionTab, homeworkTab;
	    private ImageView filterButton;
	    TextView loadingText;
	    ImageView loadingIcon;
	    RelativeLayout loadingLayout;
	    RelativeLayout loginHintLayout;
	    ImageView subQuestionListButton;
	    private BaseApplication app;

		
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			activity = getActivity();
			// Kept for the adapter built in onCreateView.
			app = (BaseApplication)getActivity().getApplication();
		}
		
		/**
		 * Last login dialog shown, kept so that onResume can dismiss it.
		 */
		private LoginDialog filterDialog;
		
		private void showFilterDialog() {
			// Each call builds a new dialog; FilterDialogCallback reloads page 1 when it reports
			// result 0.
			filterDialog = new LoginDialog(getActivity(), getActivity(), R.style.LoginDialog, new FilterDialogCallback(this));
			
			filterDialog.show();
		}
		
		@Override
		public void onRefresh() {
			// A swipe restarts paging at page 1 of the current category and plays a sound.
			pageIndex = 1;
			reset();
			loadQuestions(category, "", "", 1);
			 SoundPlayer.getInstance().playSound(activity, R.raw.show);
		}
		
		/**
		 * Turns seconds into mm:ss with two-digit fields; zero or less gives an empty string.
		 * Example: 125 gives 02:05, and 6000 gives 100:00 because minutes are not capped.
		 */
		String formatDuration(int seconds) {
			String restTime = "";
			  if(seconds>0) {
				  int min = seconds / 60;
				  int sec = seconds % 60;
  				restTime = (min<10?"0":"") + min + ":" + (sec<10?"0":"") + sec;
			  }
			  return restTime;
		  }
		
		@Override
		public void onClick(View view) {
		   int id = view.getId();
		   switch (id) {
		    case R.id.iv_filter:
	    	  showFilterDialog();
	    	  break;
		    
		    // Needs a logged-in user; otherwise the login dialog opens instead.
		    case R.id.IBTN_subQuestionList:
		    	  if(DbManager.getInstance().getUser() == null
		    			||!DbManager.getInstance().getUser().getLoginState().equals("1")) {
		    		  showFilterDialog();
		    	  }else {
		    	  Intent myquestion = new Intent(activity, SubQuestionListActivity.class);
		    	  startActivity(myquestion);
		    	  }
		    	  break;
			// Each tab selects itself, deselects the others, sets category and reloads page 1; the
			// callback sets pageIndex when that page arrives.
			case R.id.tv_type_all:
				allTab.setSelected(true);
				questionTab.setSelected(false);
				homeworkTab.setSelected(false);
				category = "";
				loadQuestions(category, "", "", 1);
			    break;
			case R.id.tv_type_question:
				allTab.setSelected(false);
				questionTab.setSelected(true);
				homeworkTab.setSelected(false);
				category = "question";
				loadQuestions(category, "", "", 1);
			    break;
			case R.id.tv_type_homework:
				allTab.setSelected(false);
				questionTab.setSelected(false);
				homeworkTab.setSelected(true);
				category = "homework";
				loadQuestions(category, "", "", 1);
				break;
			  

			default:
				break;
			}
		}
		
		@Override
		  public void onResume() {
		    super.onResume();
		    
		    UserAccount user = DbManager.getInstance().getUser();
		    // Dismisses the last login dialog only for a stored user whose state is not "1".
		    if(user!=null && !user.getLoginState().equals("1") && filterDialog!=null) filterDialog.dismiss();
			// On each resume a logged-in user's unread count is fetched, and FavoriteStateCallback
			// sets the button icon from it.
			if(user!=null && user.getLoginState().equals("1")) {

				new UnreadCountLoader().fetchUnreadCount(user.getLoginName(), "student", 
						 new FavoriteStateCallback(this),
						CommonUtils.isNetworkAvailable(activity));
			}
		   
		    
		  }
		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
			// Shown before its view exists (Home opening on this page), onCreateView loads page 1.
			if(isVisibleToUser && refreshLayout!=null) {
				pageIndex = 1;
				reset();
				loadQuestions(category, "", "", 1);
			}
		}
}
