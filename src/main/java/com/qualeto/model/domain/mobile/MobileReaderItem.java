/*
 * Serializable pair of display text, used as the list title, and the URL opened for the full
 * article.
 */
package com.qualeto.model.domain.mobile;

import java.io.Serializable;

public class MobileReaderItem implements Serializable {
	private String metadata;
	private String url;

	public MobileReaderItem(String metadata, String url) {
		this.metadata = metadata;
		this.url = url;
	}

	public String getMetadata() {
		return metadata;
	}

	public String getUrl() {
		return url;
	}

}
