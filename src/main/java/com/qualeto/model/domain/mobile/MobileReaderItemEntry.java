/*
 * Pairs a reader item with its big image ids. The list is stored by reference and must itself be
 * Serializable for the entry to pass through an intent.
 */
package com.qualeto.model.domain.mobile;

import java.io.Serializable;
import java.util.List;

public class MobileReaderItemEntry implements Serializable {
	private MobileReaderItem item;
	private List<String> obBigImageIds;

	public MobileReaderItemEntry(MobileReaderItem item, List<String> obBigImageIds) {
		this.item = item;
		this.obBigImageIds = obBigImageIds;
	}

	public MobileReaderItem getItem() {
		return item;
	}

	public List<String> getObBigImageIds() {
		return obBigImageIds;
	}

}
