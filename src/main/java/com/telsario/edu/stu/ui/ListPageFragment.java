/*
 * Shows a task list whose data arrives through ChatUserSession.connect, with a TaskLoadCallback
 * given this fragment. The list shows its empty text view while the adapter has no rows. Row
 * clicks go to TaskItemClickListener.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.adtask.util.ChatUserSession;

import java.util.List;

public class ListPageFragment extends Fragment {

	private ListView listView;
	TaskListAdapter adapter;
	Activity activity;
	
	List items;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		// onCreate is not overridden, so the activity reference is taken here before the adapter
		// and loadData need it.
		activity = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_list_page, container, false);
		
		listView = (ListView)rootView.findViewById(R.id.list_page_list);
		adapter = new TaskListAdapter(this,activity);
		listView.setAdapter(adapter);
		
		TextView emptyView = (TextView)rootView.findViewById(R.id.list_empty_text);
		// The ListView itself switches to this text view whenever the adapter reports no items.
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new TaskItemClickListener(this));
		
		loadData();
		return rootView;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
	}

	private void loadData(){
		// Runs on every onCreateView, so recreating the view connects and loads again.
		ChatUserSession.connect(activity, new TaskLoadCallback(this));
	}
	
}
