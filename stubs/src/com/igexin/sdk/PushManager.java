package com.igexin.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Getui push SDK, which can't be had: registers the device for push and keeps the
 * tags it is to get pushes for. No push server is reached, so no message ever arrives. setTag answers
 * with the SDK's result codes: 0 set, 20001 too many tags, 20003 a tag given twice, 20004 the push
 * service not started (initialize not called).
 */
public class PushManager {
	public static final int TAG_OK = 0;
	public static final int TAG_TOO_MANY = 20001;
	public static final int TAG_DUPLICATE = 20003;
	public static final int TAG_NOT_BOUND = 20004;
	/** Most tags one device may hold. */
	public static final int MAX_TAGS = 200;

	private static final PushManager INSTANCE = new PushManager();

	private boolean initialized;
	private final Set<String> tags = new LinkedHashSet<String>();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		initialized = true;
	}

	/** Replaces the device's tags with the given ones. */
	public int setTag(Context context, Tag[] newTags) {
		if (!initialized) {
			return TAG_NOT_BOUND;
		}
		if (newTags.length > MAX_TAGS) {
			return TAG_TOO_MANY;
		}
		Set<String> names = new HashSet<String>();
		for (Tag t : newTags) {
			if (!names.add(t.getName())) {
				return TAG_DUPLICATE;
			}
		}
		tags.clear();
		for (Tag t : newTags) {
			tags.add(t.getName());
		}
		return TAG_OK;
	}

	/** The tags set last (for tests: no push arrives to show them). */
	public Set<String> getTags() {
		return new LinkedHashSet<String>(tags);
	}
}
