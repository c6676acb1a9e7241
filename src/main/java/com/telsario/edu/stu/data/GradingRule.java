/*
 * Holds QuestionInfo entries with integer sort order, maximum and minimum score, weight and limit
 * fields and an optional owner.
 */
package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

public class GradingRule {
	private Credentials owner; // owner could be null
	private int sortOrder;
	private int maxScore;
	/**
	 * Defaults to 1; getWeight also maps a stored 0 to 1, while negative weights are returned as
	 * stored.
	 */
	private int weight = 1;
	private int minScore = 0;
	private int limit = 0;
	private List items = new ArrayList();
	public int getMinScore() {
		return minScore;
	}
	/**
	 * Only sort order, weight, maximum score, owner and questions are copied; minScore and limit
	 * keep this rule's values. Questions are appended, so a non-empty list grows rather than being
	 * replaced.
	 */
	public GradingRule copyFrom(GradingRule src) {
		 if (null == src) {
			 return this;
		 }
		 this.sortOrder = src.sortOrder;
		 this.weight = src.weight;
		 this.maxScore = src.maxScore;
		 this.owner = src.owner;
		 if (src.items.size() > 0) {
		 for (QuestionInfo rec : (List<QuestionInfo>) src.items) {
			 this.items.add(rec);
		 }
		 }
		 return this;
	  }
	public void setMinScore(int minScore) {
		this.minScore = minScore;
	}
	public void setOwner(Credentials owner) {
		this.owner=owner;
	}
	public void setItems(List items) {
		this.items=items;
	}
	public int getLimit() {
		return limit;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public Credentials getOwner() {
		return owner;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder=sortOrder;
	}
	// a weight of 0 is reported as 1
	public int getWeight() {
		return this.weight == 0 ? 1 : this.weight;
	}
	public void setWeight(int weight) {
		this.weight=weight;
	}
	public int getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(int maxScore) {
		this.maxScore=maxScore;
	}
	public List getItems() {
		return items;
	}
}
