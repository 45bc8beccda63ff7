/*
 * Inflates a thread-detail layout into this view and fills it from a MobileDiscussThread: title,
 * owner name, relative creation time, optional text, a round avatar and an optional image sized to
 * the screen width. The constructor looks up every child view once, and display then writes into
 * them. updateHeaderView later hides or restores the whole inflated header by changing the shared
 * layout params lp, and toggles the empty-comments notice. The owner's screen name and the image
 * id are stored as view tags.
 */
package com.qualeto.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeto.android.SITE.app_f8UMAYgX.R;
import com.qualeto.android.model.domain.ImageDisplayPolicy;
import com.qualeto.android.model.helper.ImageLoader;
import com.qualeto.android.util.Utils;
import com.qualeto.model.domain.mobile.MobileDiscussThread;
import com.qualeto.model.domain.mobile.MobileImage;

import org.apache.commons.lang.StringUtils;

public class DuscussThreadCommentHeader extends RelativeLayout {
	private RelativeLayout threadDetailHeader;
	private TextView threadTitle;
	private TextView ownerScreenName;
	private TextView displayTime;
	private TextView content;
	private ImageView avatar;
	private ImageView discussImage;
	private String imageUrl;
	private int screenWidth;
	private TextView discussCommentEmpty;

	/**
	 * Kept as a field so updateHeaderView can change the height of the child after it has been
	 * added.
	 */
	private RelativeLayout.LayoutParams lp;

	public DuscussThreadCommentHeader(Context context, int screenWidth) {
		super(context);
		this.screenWidth = screenWidth;
		// Inflated with a null root, so the child's size comes from lp when it is added below.
		threadDetailHeader = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.discuss_thread_comment_header, null);

		lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(threadDetailHeader, lp);

		threadTitle = (TextView) threadDetailHeader.findViewById(R.id.thread_title);
		ownerScreenName = (TextView) threadDetailHeader.findViewById(R.id.owner_screen_name);
		displayTime = (TextView) threadDetailHeader.findViewById(R.id.display_time);
		content = (TextView) threadDetailHeader.findViewById(R.id.content);
		avatar = (ImageView) threadDetailHeader.findViewById(R.id.owner_avatar);
		discussImage = (ImageView) threadDetailHeader.findViewById(R.id.image);
		discussCommentEmpty = (TextView) threadDetailHeader.findViewById(R.id.discuss_comment_empty);
	}

	public void display(MobileDiscussThread discussThread, ImageLoader imageLoader,
			ImageDisplayPolicy imageDisplayPolicy) {
		threadTitle.setText(discussThread.getTitle());

		String screenName = discussThread.getUser().getScreenName();
		ownerScreenName.setText(screenName);
		// The screen name is tagged on both the name and the avatar view, so a listener on either
		// can read it without the thread object.
		ownerScreenName.setTag(screenName);
		avatar.setTag(screenName);

		displayTime.setText(Utils.calcDisplayTime(discussThread.getCreationTime()));
		String threadContent = discussThread.getContent();
		// The content view is set GONE when the text is null or empty, and VISIBLE otherwise.
		Utils.setViewText(content, threadContent, StringUtils.isEmpty(threadContent) ? View.GONE : View.VISIBLE);

		imageLoader.displayRoundAvatar(discussThread.getUser().getImageName(), avatar);

		MobileImage image = discussThread.getImage();
		// With no image, discussImage, its height and imageUrl keep whatever they held before.
		if (image != null) {
			String imageId = image.getId();
			Resources resources = discussImage.getResources();
			imageUrl = Utils.getMaxWidthImageUrl(imageId, screenWidth);
			// Keeps the image's aspect ratio at the width left after the margin on both sides;
			// e.g. 800x600 image, 1080 screen, 20px margin: 600 * (1080 - 40) / 800 = 780.
			// Multiplying before the integer division keeps precision.
			discussImage.getLayoutParams().height = image.getHeight() * (screenWidth - resources.getDimensionPixelSize(R.dimen.discuss_thread_comment_header_margin) * 2)
					/ image.getWidth();
			imageDisplayPolicy.updateImage(imageLoader, discussImage, imageUrl);
			discussImage.setTag(imageId);
		}
	}

	/**
	 * Hiding sets the height to 0 rather than removing the view; requestLayout is needed for the
	 * new height to take effect.
	 */
	public void updateHeaderView(boolean shouldDisplay, boolean isEmpty) {
		discussCommentEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		lp.height = shouldDisplay ? LayoutParams.WRAP_CONTENT : 0;
		requestLayout();
	}

}
