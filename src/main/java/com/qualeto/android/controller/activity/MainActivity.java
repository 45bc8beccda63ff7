/*
 * Shows a reader module passed in the starting intent: a paging header built from the module, and
 * a plain list of each entry's metadata text, under a top bar titled with the app name.
 * viewFullArticle hands an entry's URL to whichever app handles ACTION_VIEW.
 */
package com.qualeto.android.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.google.inject.Inject;
import com.qualeto.android.SITE.app_f8UMAYgX.R;
import com.qualeto.android.model.helper.ImageLoader;
import com.qualeto.android.model.helper.NetworkHelper;
import com.qualeto.android.model.helper.PreferencesHelper;
import com.qualeto.android.view.ReaderListHeaderView;
import com.qualeto.android.view.ReaderListView;
import com.qualeto.android.view.TopBar;
import com.qualeto.model.domain.mobile.MobileReaderItemEntry;
import com.qualeto.model.domain.mobile.MobileReaderModule;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class MainActivity extends RoboActivity {
	public static final String EXTRA_MODULE = "module";

	@Inject
	private TopBar topBar;
	/**
	 * RoboGuice fills this once the layout is set, so it is usable only after setContentView.
	 */
	@InjectView(R.id.reader_list)
	private ReaderListView readerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		topBar.setTitle(R.string.app_name);

		ReaderListHeaderView header = new ReaderListHeaderView(this, new ImageLoader(this),
				getResources().getDisplayMetrics(), new PreferencesHelper(), new NetworkHelper());
		readerList.addViewPagerHeader(header);

		ArrayAdapter<String> titles = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		// The module arrives as a Serializable extra; when it is absent, the header is never
		// updated and the title adapter stays empty.
		MobileReaderModule module = (MobileReaderModule) getIntent().getSerializableExtra(EXTRA_MODULE);
		if (module != null) {
			header.updateAdapter(module);
			for (MobileReaderItemEntry entry : module.getItemEntries()) {
				titles.add(entry.getItem().getMetadata());
			}
		}
		readerList.setAdapter(titles);
	}

	public void viewFullArticle(MobileReaderItemEntry entry) {
		// Throws ActivityNotFoundException when no installed app handles the view intent.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entry.getItem().getUrl())));
	}

}
