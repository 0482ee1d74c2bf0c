/*
 * Wraps a PopupWindow scroll listener so that calls reach it only while the WeakReference to a
 * View still holds its view. The class reads that reference from the popup by reflection through
 * referenceField.
 */
package com.belderix.iydtools.app;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

class ScrollChangedWeakListener implements ViewTreeObserver.OnScrollChangedListener {

	final IydBasePopWindow window;
	final Field referenceField;
	final PopupWindow popupWindow;
	final ViewTreeObserver.OnScrollChangedListener listener;

	ScrollChangedWeakListener(IydBasePopWindow window,
			Field referenceField, PopupWindow popupWindow,
			ViewTreeObserver.OnScrollChangedListener listener) {
		this.window = window;
		this.referenceField = referenceField;
		this.popupWindow = popupWindow;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onScrollChanged() {
		try {
			// If the field cannot be read, the exception is printed and this scroll change is not
			// forwarded.
			WeakReference<View> view = (WeakReference<View>) referenceField
					.get(popupWindow);
			if (null != view && view.get() != null)
				listener.onScrollChanged();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

}
