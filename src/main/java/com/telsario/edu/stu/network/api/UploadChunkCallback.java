package com.telsario.edu.stu.network.api;

/**
 * The result of registering an uploaded picture: code "1" means done and id is the attachment id
 * to submit with the question, otherwise message says why not. code is "0" when the request
 * failed or could not be parsed.
 */
public interface UploadChunkCallback {
	/**
	 * id means something only when code is "1".
	 */
	public void onUploadChunkResult(String code, String id, String message, boolean failed);
}
