package com.adtask.util;

/**
 * Stand-in for the com.adtask task-wall SDK, which can't be had: reports what the current user has
 * earned on the wall, as a text or as a currency name with an amount.
 */
public interface EarnCallback {
	void onEarned(String text);

	void onEarnedAmount(String currency, long amount);
}
