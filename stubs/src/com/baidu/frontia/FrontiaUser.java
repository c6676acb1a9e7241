package com.baidu.frontia;

/**
 * Stand-in for the Baidu Frontia SDK, which can't be had: an account signed in through a social
 * platform (its id on that platform, the platform's media type and the access token).
 */
public class FrontiaUser {
	private final String id;
	private final String mediaType;
	private final String accessToken;

	public FrontiaUser(String id, String mediaType, String accessToken) {
		this.id = id;
		this.mediaType = mediaType;
		this.accessToken = accessToken;
	}

	public String getId() {
		return id;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * The profile of a signed-in account: its name and picture on the platform.
	 */
	public static class FrontiaUserDetail extends FrontiaUser {
		private final String name;
		private final String headUrl;

		public FrontiaUserDetail(FrontiaUser user, String name, String headUrl) {
			super(user.getId(), user.getMediaType(), user.getAccessToken());
			this.name = name;
			this.headUrl = headUrl;
		}

		public String getName() {
			return name;
		}

		public String getHeadUrl() {
			return headUrl;
		}
	}
}
