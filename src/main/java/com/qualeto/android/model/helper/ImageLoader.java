/*
 * Wraps the shared Universal Image Loader singleton and prefixes every requested path with the
 * server_url string resource. Plain images and circle-cropped avatars use different display
 * options.
 */
package com.qualeto.android.model.helper;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.qualeto.android.SITE.app_f8UMAYgX.R;

public class ImageLoader {
	private com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader
			.getInstance();
	private DisplayImageOptions roundOptions = new DisplayImageOptions.Builder()
			.displayer(new CircleBitmapDisplayer()).build();
	private String serverUrl;

	public ImageLoader(Context context) {
		serverUrl = context.getString(R.string.server_url);
		// The singleton is set up once; later instances reuse it until it is destroyed.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	public void displayImage(String path, ImageView imageView) {
		// This is plain concatenation, so server_url must end with a slash and path must not start
		// with one.
		loader.displayImage(serverUrl + path, imageView);
	}

	public void displayRoundAvatar(String imageName, ImageView imageView) {
		loader.displayImage(serverUrl + "image/" + imageName, imageView, roundOptions);
	}

}
