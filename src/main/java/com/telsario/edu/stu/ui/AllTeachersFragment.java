/*
 * Shows teachers ten at a time, filtered by subject and ordered by type, and loads more as the
 * list is scrolled. The helper listener and callback classes read and write this fragment's
 * package-private fields. AllTchPageCallback sets page and teacherData, AllTchSubjectCallback sets
 * subjects, and loading and subjectsLoading keep one request of each kind in flight. onCreateView
 * starts both requests; the subject tab opens a popup of the loaded subjects, and the type tab a
 * popup of fixed orders.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.IconTextListAdapter;
import com.telsario.edu.stu.adapter.TeacherListAdapter;
import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.data.ItemRecord;
import com.telsario.edu.stu.network.api.FindTchRequest;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部老师：可按学科筛选、按类型排序的老师列表，滚动分页
 */
public class AllTeachersFragment extends Fragment implements View.OnClickListener {
	Activity activity;
	// 年级条件，""为全部年级
	String grade = "";
	String selectedSubjectId = "";
	String selectedTypeId = "";
	/**
	 * Holds the last page applied, not the one being requested; it changes only when a reply
	 * arrives.
	 */
	int page = 1;
	boolean loading = false;
	/**
	 * Null until the first page arrives; loadNextPage reads its getMode() as the page count.
	 */
	ChoiceGroup teacherData;

	TextView subjectLabel;
	TextView typeLabel;
	ListView listView;
	View footerView;
	TeacherListAdapter adapter;
	/**
	 * Null until the subjects load, which the subject tab checks.
	 */
	List subjects;
	boolean subjectsLoading = false;
	private PopupWindow popupWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_all_teachers, null);
		rootView.findViewById(R.id.tab_subject).setOnClickListener(this);
		rootView.findViewById(R.id.tab_type).setOnClickListener(this);
		subjectLabel = (TextView) rootView.findViewById(R.id.tv_subject);
		typeLabel = (TextView) rootView.findViewById(R.id.tv_type);
		listView = (ListView) rootView.findViewById(R.id.listview);
		footerView = inflater.inflate(R.layout.list_footer, null);
		adapter = new TeacherListAdapter(activity, listView);
		adapter.setItems(new ArrayList());
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AllTchItemClickListener(this));
		listView.setOnScrollListener(new AllTchScrollListener(this));
		loadSubjects();
		// Starts with page 1 and no subject or type filter.
		loadTeachers(grade, selectedSubjectId, selectedTypeId, page);
		return rootView;
	}

	/**
	 * 加载一页老师；已有请求时忽略
	 */
	final void loadTeachers(String grade, String subjectId, String typeId, int page) {
		// A call made while a page is loading is dropped, not queued.
		if (!loading) {
			loading = true;
			// Closes any open filter popup once a new load starts.
			dismissPopup();
			new FindTchRequest().loadPage("", grade, subjectId, typeId, page + "", "10",
					new AllTchPageCallback(this), CommonUtils.isNetworkAvailable(activity));
		}
	}

	/**
	 * Loads the page after the current one. Returns false only when every page is shown; while a
	 * page is loading it returns true without asking again.
	 */
	final boolean loadNextPage() {
		if (loading) {
			return true;
		}
		// Example: at page 2 with getMode() 3, this loads page 3; at page 3 it returns false.
		if (teacherData != null && page + 1 <= teacherData.getMode()) {
			loadTeachers(grade, selectedSubjectId, selectedTypeId, page + 1);
			return true;
		}
		return false;
	}

	final void showTeachers(List teachers) {
		adapter.setItems(teachers);
		adapter.notifyDataSetChanged();
	}

	private void loadSubjects() {
		if (!subjectsLoading) {
			subjectsLoading = true;
			new SubjectListRequest().loadSubjects(grade, new AllTchSubjectCallback(this),
					CommonUtils.isNetworkAvailable(activity));
		}
	}

	/**
	 * Builds a fresh list popup on each call and keeps it in popupWindow so dismissPopup can close
	 * it.
	 */
	private void showPopup(List items, AdapterView.OnItemClickListener listener, View anchor) {
		ListView list = (ListView) LayoutInflater.from(activity).inflate(R.layout.domains, null);
		IconTextListAdapter popupAdapter = new IconTextListAdapter(activity);
		popupAdapter.setItems(items);
		list.setAdapter(popupAdapter);
		list.setOnItemClickListener(listener);
		// The popup is as wide as the tapped tab.
		popupWindow = new PopupWindow(list, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// On older platform versions, the popup needs a background drawable before outside touches
		// can close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(anchor, 0, 0);
	}

	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_subject:
			if (subjects == null) {
				CommonUtils.showToast(activity, "正在加载...");
				// Ignored if the subjects are already loading.
				loadSubjects();
			} else {
				showPopup(subjects, new ClassItemClickListener(this, subjects), v);
			}
			break;
		case R.id.tab_type:
			// The list is rebuilt on each tap.
			List types = new ArrayList();
			String[] labels = new String[] { "默认排序", "答题最多", "人气最高", "口碑最好" };
			// The names line up with labels and are the order sent with the request.
			String[] names = new String[] { "", "answer", "hits", "comment" };
			for (int i = 0; i < labels.length; i++) {
				ItemRecord item = new ItemRecord();
				item.setLabel(labels[i]);
				item.setName(names[i]);
				types.add(item);
			}
			showPopup(types, new TypeItemClickListener(this, types), v);
			break;
		}
	}
}
