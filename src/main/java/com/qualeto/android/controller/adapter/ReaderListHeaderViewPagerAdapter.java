/*
 * Supplies ViewPager pages, one full-width image per reader entry, loading each entry's first big
 * image at the current screen width through ImageLoader. Callers fill an internal list with clear
 * and addItem; the pager then calls getCount, instantiateItem and destroyItem, and identifies each
 * page by its ImageView.
 */
package com.qualeto.android.controller.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualeto.android.SITE.app_f8UMAYgX.R;
import com.qualeto.android.model.domain.ImageDisplayPolicy;
import com.qualeto.android.model.helper.ImageLoader;
import com.qualeto.android.model.helper.NetworkHelper;
import com.qualeto.android.model.helper.PreferencesHelper;
import com.qualeto.android.util.Utils;
import com.qualeto.model.domain.mobile.MobileReaderItemEntry;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReaderListHeaderViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {
	private Context context;
	private ImageLoader imageLoader;
	private List<MobileReaderItemEntry> itemEntries = new ArrayList<MobileReaderItemEntry>();

	public ReaderListHeaderViewPagerAdapter(Context context, ImageLoader imageLoader, PreferencesHelper prefHelper,
			NetworkHelper networkHelper) {
		this.context = context;
		this.imageLoader = imageLoader;
	}

	/**
	 * After clear or addItem the owner must call notifyDataSetChanged, or ViewPager throws once it
	 * sees the count change.
	 */
	public void clear() {
		itemEntries.clear();
	}

	public void addItem(MobileReaderItemEntry itemEntry) {
		itemEntries.add(itemEntry);
	}

	public MobileReaderItemEntry getItemEntry(int position) {
		return itemEntries.get(position);
	}

	/**
	 * Returns the live backing list, not a copy, so changes made through it alter the pages too.
	 */
	public List<MobileReaderItemEntry> getItemInfos() {
		return itemEntries;
	}

	@Override
	public int getCount() {
		return itemEntries.size();
	}

	@Override
	public int getIconResId(int index) {
		return R.drawable.indicator;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// Each entry needs at least one big image id, because get(0) throws on an empty list.
		String imageId = itemEntries.get(position).getObBigImageIds().get(0);
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// For id A on a 720-pixel screen the path is image/A?maxWidth=720, which ImageLoader
		// prefixes with the server URL.
		ImageDisplayPolicy.SHOW.updateImage(imageLoader, imageView, Utils.getMaxWidthImageUrl(imageId, screenWidth));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Pages are rebuilt whenever the entries change.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
