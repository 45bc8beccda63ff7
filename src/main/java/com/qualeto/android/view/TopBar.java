/*
 * Per-activity singleton managed by RoboGuice that holds the top bar views injected from the
 * activity layout. On each start event it wires the back button to the listener given through
 * setBackListener, or else to one that finishes the activity. On destroy it drops the activity
 * reference. The setters change titles and the right-side image or text button directly.
 */
package com.qualeto.android.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.qualeto.android.SITE.app_f8UMAYgX.R;

import org.apache.commons.lang.StringUtils;

import roboguice.activity.event.OnDestroyEvent;
import roboguice.activity.event.OnStartEvent;
import roboguice.event.Observes;
import roboguice.inject.ContextSingleton;
import roboguice.inject.InjectView;

@ContextSingleton
public class TopBar {
	@Inject
	private Activity activity;
	@InjectView(R.id.top_bar)
	private RelativeLayout topBarLayout;
	@InjectView(R.id.top_bar_back)
	private ImageView backView;
	@InjectView(R.id.top_bar_title)
	private TextView titleView;
	@InjectView(R.id.top_bar_right_btn)
	private ImageView rightBtn;
	@InjectView(R.id.right_text_btn)
	private Button rightTextButton;

	private View.OnClickListener backListener;

	void init(@Observes OnStartEvent event) {
		// The default is created only when no listener is set, so a listener set before start wins
		// and the default is reused on later starts.
		if (backListener == null) {
			backListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			};
		}
		backView.setOnClickListener(backListener);
	}

	/**
	 * Only stored here; backView receives it at the next OnStartEvent.
	 */
	public void setBackListener(View.OnClickListener backListener) {
		this.backListener = backListener;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitle(int titleResId) {
		titleView.setText(titleResId);
	}

	public void addRightButton(String text, View.OnClickListener listener) {
		// Null or empty text hides the text button with INVISIBLE, which keeps its space.
		rightTextButton.setVisibility(StringUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
		rightTextButton.setText(text);
		rightTextButton.setOnClickListener(listener);
	}

	public void addRightButton(int resId, View.OnClickListener listener) {
		// Unlike setRightButtonState, this also makes the image button visible.
		setRightBtnImageResource(resId);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(listener);
	}

	public void setRightBtnImageResource(int resId) {
		rightBtn.setImageResource(resId);
	}

	public void setRightButtonState(boolean enable, int resId) {
		setRightBtnImageResource(resId);
		rightBtn.setEnabled(enable);
	}

	public Button getRightTextButton() {
		return rightTextButton;
	}

	void destroy(@Observes OnDestroyEvent event) {
		activity = null;
	}

}
