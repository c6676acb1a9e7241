package com.telsario.edu.stu.activity;

import android.webkit.JavascriptInterface;

/**
 * What the answer's page calls as "player": the sound's start (at a position in ms), pause,
 * resume and stop, going back, and the question's pictures and grade. The calls come on the
 * WebView's thread and are handed to the UI thread.
 */
class PlayJsBridge {
	final PlayActivity activity;

	PlayJsBridge(PlayActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void play(int position) {
		// position is in ms and comes from the page. The task is only posted here and runs later
		// on the handler's thread.
		activity.handler.post(new StartPlaybackTask(activity, position));
	}

	@JavascriptInterface
	public void pause() {
		activity.handler.post(new PausePlaybackTask(activity));
	}

	@JavascriptInterface
	public void resume() {
		activity.handler.post(new ResumePlaybackTask(activity));
	}

	@JavascriptInterface
	public void stop() {
		activity.handler.post(new StopPlaybackTask(activity));
	}

	@JavascriptInterface
	public void back() {
		activity.handler.post(new GoBackTask(activity));
	}

	@JavascriptInterface
	public String getPictures() {
		// A null value is returned as "", so the page always gets a string.
		return activity.picUrls == null ? "" : activity.picUrls;
	}

	@JavascriptInterface
	public String getGrade() {
		// Same rule as getPictures: null becomes "".
		return activity.grade == null ? "" : activity.grade;
	}
}
