/*
 * Log entry points for the payment code. Neither method reads ENABLE.
 */
package com.telsario.pay;

/**
 * 日志接口，当前不输出任何内容
 *
 */
public final class PayLog {
	private static boolean ENABLE = false;

	public static void info(final String tagName, final String msg) {
	}

	public static void error(final String tagName, final String msg) {
	}
}
