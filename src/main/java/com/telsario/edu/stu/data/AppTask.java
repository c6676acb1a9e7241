/*
 * Turns raw task records into AppTask objects, where each record is a HashMap keyed by names such
 * as "task_id" and "pack_name". parseTasks builds a fresh list and copies each map entry into the
 * matching field. It also parses the thumbnail string as JSON into taskList. appendTasks runs
 * parseTasks and adds the result onto an existing list. Missing counts get defaults, while missing
 * strings stay null.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppTask implements Serializable {
	private String taskId;
	private String icon;
	private String text;
	
	private String packName;
	
	private String allDownCount;
	
	private String description;
	
	private String name;
	
	private int taskCount;
	
	private int number;
	
	
	private String version;
	
	private String size;
	
	private String thumbnail;
	private String tasks;
	private String taskType;
	
	private String setupTips;
	private String param;
	
	/**
	 * Appends the parsed tasks2 onto tasks1 and returns tasks1 itself. If tasks2 is null or empty,
	 * parseTasks returns null and tasks1 stays as it is.
	 */
	public static List appendTasks(List tasks1,List tasks2){
		
		// tasks1 must be non-null and accept addAll whenever tasks2 has at least one element;
		// otherwise tasks1 is returned untouched.
		List parsed=parseTasks(tasks2);
		if(parsed!=null){
			tasks1.addAll(parsed);
		}
		return tasks1;
	}
	
	public static List parseTasks(List taskData){
		List tasks=null;
		// Null or empty input returns null rather than an empty list, so callers must check the
		// result for null.
		if(taskData!=null && taskData.size()>0){
			 tasks=new ArrayList();
			for(int i=0;i<taskData.size();i++){
				AppTask task=new AppTask();
				tasks.add(task);
				// Each element must be a HashMap, or this cast throws ClassCastException and
				// aborts the whole parse.
				HashMap dataMap=(HashMap)taskData.get(i);
				task.setIcon((String)dataMap.get("icon"));
				task.setText((String)dataMap.get("text"));
				task.setTaskId((String)dataMap.get("task_id"));
				task.setPackName((String)dataMap.get("pack_name"));
				task.setDescription((String)dataMap.get("description"));
				task.setName((String)dataMap.get("name"));
				// A missing task_count becomes -1 and a missing number becomes 0. A present value
				// must be an Integer, so a count stored as a String or Long throws
				// ClassCastException. Example: a map holding only "number" = 3 gives taskCount -1
				// and number 3.
				task.setTaskCount(dataMap.get("task_count")==null?-1:(Integer)dataMap.get("task_count"));
				task.setNumber(dataMap.get("number")==null?0:(Integer)dataMap.get("number"));
				task.setVersion((String)dataMap.get("ver"));
				task.setSize((String)dataMap.get("size"));
				task.setTasks((String)dataMap.get("tasks"));
				task.setAllDownCount((String)dataMap.get("all_down_count"));
				
				task.setSetupTips((String)dataMap.get("setup_tips"));
				task.setThumbnail((String)dataMap.get("thumbnail"));
				task.setParam((String)dataMap.get("param"));
				task.setTaskType((String)dataMap.get("task_type"));
				try {
					// the thumbnail value is read as a JSON array of strings
					if(task.getThumbnail()!=null){
						// Text that is not a valid JSON array throws JSONException, which is
						// printed and swallowed. The task stays in the list with taskList null.
						JSONArray array=new JSONArray(task.getThumbnail());
						if(array!=null && array.length()>0){
							// taskList is created only when the array has elements, so "[]" also
							// leaves it null.
							task.setTaskList(new ArrayList());
							for(int j=0;j<array.length();j++){
								task.getTaskList().add(array.getString(j));
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return tasks;
	}

	/**
	 * Stays null until parseTasks finds a non-empty thumbnail array; after that it holds that
	 * array's entries as strings.
	 */
	private List taskList;
	public String getTaskId() {
		return taskId;
	}
	public void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setTaskList(List taskList) {
		this.taskList = taskList;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setParam(String param) {
		this.param = param;
	}

	

	public String getSetupTips() {
		return setupTips;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getAllDownCount() {
		return allDownCount;
	}

	public void setSetupTips(String setupTips) {
		this.setupTips = setupTips;
	}
	
	public AppTask(){}
	
	public List getTaskList() {
		return taskList;
	}

	public void setAllDownCount(String allDownCount) {
		this.allDownCount = allDownCount;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTaskCount() {
		return taskCount;
	}

	public int getNumber() {
		return number;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setTasks(String tasks) {
		this.tasks = tasks;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
