/*
 * ListView with only the attribute constructor, so it can be inflated from layout XML.
 */
package com.qualeto.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XListView extends ListView {

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
