package com.telsario.edu.stu.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telsario.edu.stu.R;

/**
 * 全部任务: the task wall's list as in ListPageFragment, but a tapped task opens its detail
 * screen, where it is installed.
 */
public class TaskListFragment extends ListPageFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ListView listView = (ListView) rootView.findViewById(R.id.list_page_list);
		// Set after the superclass has built the view, so this replaces any item click listener
		// already set on the same list.
		listView.setOnItemClickListener(new TaskDetailClickListener(this));
		return rootView;
	}
}
