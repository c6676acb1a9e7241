package com.telsario.edu.stu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls. Text set with setText scrolls the system way when it is wider than
 * the view; text set with setTextData runs from the right edge to the left, one step every
 * setSpeed milliseconds, and starts over, until stop().
 */
public class MarqueeTextView extends TextView {
	long speed = 30L;
	int offset = 0;
	boolean running = false;
	private final MarqueeScrollTask scrollTask = new MarqueeScrollTask(this);

	public MarqueeTextView(Context context) {
		super(context);
		init();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the system marquee without end.
		setMarqueeRepeatLimit(-1);
	}

	/**
	 * The system marquee only runs on a focused view.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}

	/**
	 * Milliseconds between two steps of the scroll.
	 */
	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public void setTextData(String text) {
		stop();
		// Ellipsize is turned off so the system marquee does not also move the text.
		setEllipsize(null);
		setText(text);
		// Starts just past the right edge. Before layout getWidth is 0, so the text then starts at
		// the left edge.
		offset = -getWidth();
		running = true;
		post(scrollTask);
	}

	public void stop() {
		running = false;
		removeCallbacks(scrollTask);
		scrollTo(0, 0);
	}

	/**
	 * One step: moves the text left, and back to the right edge once it has gone past the left one.
	 */
	final void step() {
		int textWidth = (int) getPaint().measureText(getText().toString());
		// 2 px a step: at the default speed of 30 that is about 67 px per second.
		offset += 2;
		// Restarts once the whole text has gone. A 300 px text in a 200 px view runs offset -200
		// to 300.
		if (offset > textWidth) {
			offset = -getWidth();
		}
		scrollTo(offset, 0);
		postDelayed(scrollTask, speed);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Ends the step loop so a detached view stops posting. running stays true.
		removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
