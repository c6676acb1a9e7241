/*
 * Request kinds. buildRequest sends params as a form body for POST and as headers for GET.
 */
package com.telsario.pay;

public enum HttpMethod {
	GET,
	POST
}
