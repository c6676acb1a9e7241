package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.TeacherListAdapter;
import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.RecentAnswerLoader;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Teacher list with pull-to-refresh and load-more paging. Only one page request is in flight at a
 * time, guarded by the loading flag.
 */
public class TeacherListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    Activity activity;
    private UserAccount appStore = BaseApplication.getUserAccount();
    ChoiceGroup teacherData;

    View footerView;
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    private TeacherListAdapter adapter;
    int page = 1;
    boolean loading = false;
    private List items;

    private View rootView;

    /**
     * Does nothing while a request is pending, so a second scroll or refresh during a load is
     * dropped, not queued. TeacherLoadHandler clears the flag. Nothing loads without a stored user.
     */
    private void loadPage(int page) {
        if (!loading && appStore != null) {
            loading = true;
            new RecentAnswerLoader().loadRecentAnswers(appStore.getLoginName(), page + "", "10", new TeacherLoadHandler(this), CommonUtils.isNetworkAvailable(activity));
        }
    }

    /**
     * Returns false when no page data has loaded yet or when the next page would pass the total
     * from getMode(), which the caller reads as end of list. While a load is pending it returns
     * true without loading.
     */
    final boolean loadMore() {
        boolean success = true;
        if (!loading) {
            // Example: page 3 with getMode() 3 gives 4 > 3, so no request is sent.
            if (teacherData == null || (page + 1) > teacherData.getMode()) {
                success = false;
            } else {
                loadPage(page + 1);
            }
        }
        return success;
    }

    @Override
    public void onRefresh() {
        // Resets to the first page. The handler replaces teacherData when the response level is 1
        // instead of merging into it.
        page = 1;
        loadPage(page);
    }

    public void showItems(List items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The footer is added before setAdapter so the ListView accepts it.
        rootView = inflater.inflate(R.layout.fragment_teacher_list, null);
        rootView.findViewById(R.id.loading_text).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_image).setVisibility(View.GONE);
        items = new ArrayList();
        // 下拉刷新
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // Sets the refresh spinner colours.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        listView = (ListView) rootView.findViewById(R.id.listview);
        adapter = new TeacherListAdapter(activity, listView);
        adapter.setItems(items);
        // foot
        footerView = inflater.inflate(R.layout.list_footer, null);
        // 添加“加载更多”按钮
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TeacherItemClickListener(this));
        listView.setOnScrollListener(new TeacherScrollListener(this));
        // 加载数据
        loadPage(page);
        return rootView;
    }
}
