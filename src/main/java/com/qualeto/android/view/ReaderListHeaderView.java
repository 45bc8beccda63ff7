/*
 * Header for the reader list: a ViewPager over at most three entries that have big images, an icon
 * indicator and a title that follows the selected page. updateAdapter refills the pager from a
 * module, then collapses the header when nothing qualifies. shouldIntercept tells the enclosing
 * list whether a touch should be taken from the pager, so the pager only gives up drags that go
 * past its first or last page. A click on the pager opens the current entry through MainActivity,
 * so the context must be a MainActivity.
 */
package com.qualeto.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.IconPageIndicator;
import com.qualeto.android.SITE.app_f8UMAYgX.R;
import com.qualeto.android.controller.activity.MainActivity;
import com.qualeto.android.controller.adapter.ReaderListHeaderViewPagerAdapter;
import com.qualeto.android.model.helper.ImageLoader;
import com.qualeto.android.model.helper.NetworkHelper;
import com.qualeto.android.model.helper.PreferencesHelper;
import com.qualeto.model.domain.mobile.MobileReaderItemEntry;
import com.qualeto.model.domain.mobile.MobileReaderModule;

import java.util.List;

public class ReaderListHeaderView extends RelativeLayout implements TouchEventInterceptor {
	private float mLastX;
	private ViewPager viewPager;
	private ReaderListHeaderViewPagerAdapter adapter;
	private IconPageIndicator indicator;
	private RelativeLayout container;
	private int normalHeight;

	public ReaderListHeaderView(final Context context, ImageLoader imageLoader, DisplayMetrics displayMetrics,
			PreferencesHelper prefHelper, NetworkHelper networkHelper) {
		super(context);
		// Height is three fifths of the screen width, e.g. 1080 px wide gives 648.
		normalHeight = displayMetrics.widthPixels * 3 / 5;
		LayoutParams lp = new LayoutParams(displayMetrics.widthPixels, normalHeight);
		container = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.reader_list_header_view, null);
		addView(container, lp);

		final TextView title = (TextView) container.findViewById(R.id.reader_list_header_view_title);
		adapter = new ReaderListHeaderViewPagerAdapter(context, imageLoader, prefHelper, networkHelper);
		viewPager = (ViewPager) container.findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);
		viewPager.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guards getItemEntry, which has no page to return while the adapter is empty.
				if (adapter.getCount() != 0) {
					((MainActivity) context).viewFullArticle(adapter.getItemEntry(viewPager.getCurrentItem()));
				}
			}
		});

		indicator = (IconPageIndicator) container.findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		// The indicator forwards the pager's page changes to this listener, so the title tracks
		// the visible page.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				title.setText(adapter.getItemEntry(position).getItem().getMetadata());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	public void updateAdapter(MobileReaderModule newModule) {
		adapter.clear();

		List<MobileReaderItemEntry> newItems = newModule.getItemEntries();

		// Only entries with big image ids are used, stopping at three; e.g. with images only on B,
		// C and E of A to E, the header shows B, C and E.
		for (MobileReaderItemEntry item : newItems) {
			if (!item.getObBigImageIds().isEmpty()) {
				adapter.addItem(item);
			}
			if (adapter.getCount() == 3)
				break;
		}

		// Removes the header entries from the list returned by getItemEntries, matched by equals.
		newItems.removeAll(adapter.getItemInfos());

		adapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();

		if (adapter.getCount() == 0) {
			updateHeaderView(true);
		} else {
			updateHeaderView(false);
			// INVISIBLE keeps the indicator's space while hiding it for a single page.
			indicator.setVisibility(adapter.getCount() == 1 ? View.INVISIBLE : View.VISIBLE);

			indicator.setCurrentItem(0);
			// Called directly because setCurrentItem(0) sends no page change when page 0 is
			// already shown, and the title would not be set.
			indicator.onPageSelected(0);
		}
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public boolean inViewBound(MotionEvent ev) {
		// Only the vertical position is tested, against this view's top and bottom, so ev must be
		// in the parent's coordinates.
		return ev.getY() >= getTop() && ev.getY() <= getBottom();
	}

	/**
	 * Returns true outside the header. On a middle page the pager keeps the touch. On page 0 a
	 * move to the right, or on the last page a move to the left, is taken away. With one page,
	 * last is 0, so a move either way is taken.
	 */
	@Override
	public boolean shouldIntercept(MotionEvent ev) {
		if (inViewBound(ev)) {
			int last = adapter.getCount() - 1;
			if (viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() != last)
				return false;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastX = ev.getX();
				return false;
			case MotionEvent.ACTION_MOVE:
				if ((viewPager.getCurrentItem() == 0 && ev.getX() > mLastX)
						|| (viewPager.getCurrentItem() == last && ev.getX() < mLastX))
					return true;
				else
					return false;
			default:
				// Any action other than down or move resets the remembered x.
				mLastX = -1;
				return false;
			}
		}
		return true;
	}

	public void updateHeaderView(boolean hide) {
		// Changes the inflated container, not this view, so the header stays in the list at zero
		// height.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
		lp.height = hide ? 0 : normalHeight;
		requestLayout();
	}

}
