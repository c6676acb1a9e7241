/*
 * Tree node whose label, key and text strings start null and whose child items list starts empty.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeNode implements Serializable {
public String label,key,text;
	public List items;

	public TreeNode(){
		this.items=new ArrayList();
	}
}
