package com.telsario.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The image endpoint of the upload.api stand-in (stubs/src/upload/api/ImageUploader): keeps each
 * uploaded picture in memory under a new URL and answers with that URL.
 */
public class Uploads {
	/** Uploaded pictures by URL, in upload order. */
	public final Map<String, byte[]> images = new LinkedHashMap<>();

	Uploads(Backend backend) {
		backend.route("/Student/Upload/Image.aspx", this::image);
	}

	synchronized String image(Map<String, String> p) {
		byte[] data = Backend.base64(p.getOrDefault("image", ""));
		if (data.length == 0) {
			return Backend.reply("0", "图片数据错误", "");
		}
		String url = "http://edu-api.example/upload/image/" + (images.size() + 1) + "." + p.getOrDefault("extension", "jpg");
		images.put(url, data);
		return Backend.reply("1", "上传成功", Backend.tag("url", url));
	}
}
