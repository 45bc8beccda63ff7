/*
 * Static helpers for relative times, for setting text together with visibility, and for server
 * image paths.
 */
package com.qualeto.android.util;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

	public static String calcDisplayTime(Date date) {
		// Minutes are whole and floored: 90 minutes gives "1 hours ago", a future date gives "just
		// now", and a day or more shows the local date.
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1)
			return "just now";
		if (minutes < 60)
			return minutes + " minutes ago";
		if (minutes < 24 * 60)
			return minutes / 60 + " hours ago";
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static void setViewText(TextView view, String text, int visibility) {
		view.setText(text);
		view.setVisibility(visibility);
	}

	public static String getMaxWidthImageUrl(String imageId, int maxWidth) {
		return "image/" + imageId + "?maxWidth=" + maxWidth;
	}

}
