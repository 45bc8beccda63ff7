/*
 * Image id with its pixel width and height, used to scale the displayed height to the available
 * width.
 */
package com.qualeto.model.domain.mobile;

public class MobileImage {
	private String id;
	private int width;
	private int height;

	public MobileImage(String id, int width, int height) {
		this.id = id;
		this.width = width;
		this.height = height;
	}

	public String getId() {
		return id;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
