package com.telsario.pay;

/**
 * The SIM's carrier; its ordinal is sent as the CType header.
 */
public enum Carrier {
	/**
	 * The ordinal is sent, so the order matters: Moblie 0, TELECOM 1, UNICOM 2.
	 */
	Moblie,
	TELECOM,
	UNICOM
}
