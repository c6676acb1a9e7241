package com.telsario.edu.stu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

import com.telsario.edu.stu.download.DownloadManager2;
import com.telsario.stub.Backend;

/**
 * The backend stand-in, up for one test; and waiting on the UI thread for what a reply brings.
 */
public class Server extends ExternalResource {
	public Backend backend;

	@Override
	protected void before() throws Throwable {
		backend = new Backend().start();
	}

	/**
	 * Lets the offer wall's plugin download (started by Home, a sign-in or the wall) come to its
	 * end: its end is delivered on the UI thread, and one a test leaves undelivered stays under way
	 * in the app's statics for every later test.
	 */
	@Override
	protected void after() {
		try {
			waitFor(() -> !DownloadManager2.getInstance().isRunning());
		} catch (Exception e) {
			throw new AssertionError(e);
		} finally {
			// The backend stops even when the wait fails or times out.
			backend.stop();
		}
	}

	/** Runs the UI thread's tasks until the condition holds, for thirty seconds at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// A wall-clock limit: each round sleeps 10 ms so background threads can post their
		// replies, then idle() runs what they posted.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
