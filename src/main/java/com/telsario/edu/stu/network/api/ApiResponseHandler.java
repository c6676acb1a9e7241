package com.telsario.edu.stu.network.api;

/**
 * API的回调接口
 */
public interface ApiResponseHandler {

	/**
	 * 请求回调
	 * 
	 * @param statusCode
	 *            返回状态码
	 * @param responseBody
	 *            接口返回
	 */
	public void handleResponse(String statusCode, String responseBody,
			boolean serialized);
}
