/*
 * Ordered reader entries sent to MainActivity as one Serializable intent extra; the list is kept
 * by reference.
 */
package com.qualeto.model.domain.mobile;

import java.io.Serializable;
import java.util.List;

public class MobileReaderModule implements Serializable {
	private List<MobileReaderItemEntry> itemEntries;

	public MobileReaderModule(List<MobileReaderItemEntry> itemEntries) {
		this.itemEntries = itemEntries;
	}

	public List<MobileReaderItemEntry> getItemEntries() {
		return itemEntries;
	}

}
