/*
 * Lets a view decide, for each motion event, whether to intercept it.
 */
package com.qualeto.android.view;

import android.view.MotionEvent;

public interface TouchEventInterceptor {

	boolean shouldIntercept(MotionEvent ev);

}
