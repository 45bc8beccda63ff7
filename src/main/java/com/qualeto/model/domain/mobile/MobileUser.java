/*
 * An author's screen name, plus the image name that ImageLoader.displayRoundAvatar turns into a
 * server path.
 */
package com.qualeto.model.domain.mobile;

public class MobileUser {
	private String screenName;
	private String imageName;

	public MobileUser(String screenName, String imageName) {
		this.screenName = screenName;
		this.imageName = imageName;
	}

	public String getScreenName() {
		return screenName;
	}

	public String getImageName() {
		return imageName;
	}

}
