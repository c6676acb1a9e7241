/*
 * Runs one scroll step of its view, but only while the view's running flag is set.
 */
package com.telsario.edu.stu.widget;

class MarqueeScrollTask implements Runnable {
	final MarqueeTextView view;

	MarqueeScrollTask(MarqueeTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.running) {
			view.step();
		}
	}
}
