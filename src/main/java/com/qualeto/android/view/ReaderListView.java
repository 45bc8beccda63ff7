/*
 * List that shares touches with its ReaderListHeaderView: a drag starting on the header goes to
 * the list when vertical and stays with the pager when horizontal past the paging slop. A touch
 * that never becomes a drag is turned into a pager click on release. addViewPagerHeader must be
 * called before any touch, since viewPagerHeader is read without a null check.
 */
package com.qualeto.android.view;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ReaderListView extends XListView {
	private ReaderListHeaderView viewPagerHeader;
	private float mLastX;
	private float mLastY;
	private int touchSlop;
	private boolean touchOnHeaderView;
	private boolean clickEvent;

	public ReaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean shouldIntercept = super.onInterceptTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getX();
			mLastY = ev.getY();
			touchOnHeaderView = viewPagerHeader.inViewBound(ev);
			if (touchOnHeaderView)
				clickEvent = true;
			return shouldIntercept;
		case MotionEvent.ACTION_MOVE:
			final float xDiff = Math.abs(ev.getX() - mLastX);
			final float yDiff = Math.abs(ev.getY() - mLastY);
			// a horizontal drag on the header is left to the view pager
			boolean isPullX = false;
			if (touchOnHeaderView) {
				// E.g. xDiff 30, yDiff 10, slop 16 gives a horizontal drag. A yDiff of 0 makes the
				// ratio infinite, which passes.
				if (xDiff / yDiff >= 1 && xDiff > touchSlop) {
					isPullX = true;
				}
				if (isPullX) {
					shouldIntercept = false;
					clickEvent = false;
				} else if (yDiff > xDiff) {
					shouldIntercept = true;
					clickEvent = false;
				}
			}
			return shouldIntercept;
		case MotionEvent.ACTION_UP:
			// No break: after the click, control falls into default to reset all touch state.
			if (clickEvent) {
				viewPagerHeader.getViewPager().performClick();
				clickEvent = false;
			}
		default:
			mLastX = 0;
			mLastY = 0;
			clickEvent = false;
			touchOnHeaderView = false;
			return shouldIntercept;
		}
	}

	public void addViewPagerHeader(ReaderListHeaderView viewPagerLayout) {
		this.viewPagerHeader = viewPagerLayout;
		addHeaderView(viewPagerHeader);
	}

}
