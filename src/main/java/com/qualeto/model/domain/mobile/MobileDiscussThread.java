/*
 * Holds a discussion thread's title, author, creation time, text and image, with getters only. The
 * image may be null, and the Date is kept and returned by reference, so a caller's later changes
 * to it show through.
 */
package com.qualeto.model.domain.mobile;

import java.util.Date;

public class MobileDiscussThread {
	private String title;
	private MobileUser user;
	private Date creationTime;
	private String content;
	private MobileImage image;

	public MobileDiscussThread(String title, MobileUser user, Date creationTime, String content, MobileImage image) {
		this.title = title;
		this.user = user;
		this.creationTime = creationTime;
		this.content = content;
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public MobileUser getUser() {
		return user;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public String getContent() {
		return content;
	}

	public MobileImage getImage() {
		return image;
	}

}
