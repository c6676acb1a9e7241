/*
 * Holds a question's text with an Attachment list, an optional owner and count, level and mode
 * settings. copyFrom merges another question's settings and attachments into this one but leaves
 * this question's text unchanged.
 */
package com.telsario.edu.stu.data;

import java.util.ArrayList;
import java.util.List;

public class TextQuestion  {
    private Credentials owner;
    private int count;
    private int level = 1;
    private int mode = 0;
    /**
     * Starts empty rather than null, so getText on a new question returns a usable string.
     */
    private String text = "";
    private List attachments = new ArrayList();
    
  public TextQuestion copyFrom(TextQuestion src) {
	 if (null == src) {
		 return this;
	 }
	 
	 this.count = src.count;
	 this.level = src.level;
	 this.mode = src.mode;
	 this.owner = src.owner;
	 // Attachments are appended after any already present, so copying into a non-empty question
	 // keeps both sets.
	 if (src.attachments.size() > 0) {
		for (Attachment rec : (List<Attachment>) src.attachments) {
			this.attachments.add(rec);
		}
	 }
	 return this;
  }

	public String getText() {
		return text;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setOwner(Credentials owner) {
		this.owner = owner;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setAttachments(List attachments) {
		this.attachments = attachments;
	}

	public Credentials getOwner() {
		return owner;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public List getAttachments() {
		return attachments;
	}
}
