package com.belderix.iydtools.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

public class ViewMeasurer {

	/**
	 * 计算listview的高度<br>
	 * 在ScrollView的子view是ListView时可以用这个方法固定ListView的高度
	 * 
	 * @param listView
	 * @return 设置完成后的ListView高度
	 */
	public static int fitListViewHeight(ListView listView) {
		ListAdapter adatper = listView.getAdapter();
		if (adatper == null)
			return 0;

		int count = adatper.getCount();
		int listSize = 0;
		for (int i = 0; i < count; i++) {
			View view = adatper.getView(i, null, listView);
			// A zero spec on both axes is MeasureSpec.UNSPECIFIED, so each row reports its natural
			// height regardless of the list's width.
			view.measure(0, 0);
			listSize += view.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 4 rows of 50 with divider 2 give 200 + 2*3 = 206. An
		// empty adapter gives 0 (a negative height would read as MATCH_PARENT or WRAP_CONTENT).
		params.height = listSize + listView.getDividerHeight()
				* Math.max(adatper.getCount() - 1, 0);
		listView.setLayoutParams(params);

		return params.height;
	}

	public static void fitGridViewHeight(GridView gridView) {

		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null)
			return;
		int count = adapter.getCount();
		int gridViewHeight = 0;
		if (count != 0) {
			View view = adapter.getView(0, null, gridView);
			view.measure(0, 0);

			// rows of three items, each as high as the first item
			int height = view.getMeasuredHeight();
			// Assumes three columns and equal row heights; 7 items of height 40 give 2*40 + 40 =
			// 120.
			gridViewHeight = (count / 3) * height;
			if ((count % 3) != 0)
				gridViewHeight += height;
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// Adds a fixed 20 px on top of the row total, even when the adapter is empty.
		params.height = gridViewHeight + 20;
		gridView.setLayoutParams(params);
	}

	public static void scrollToTop(final ScrollView scrollView) {
		Handler handler = new Handler(Looper.getMainLooper());
		// The short delay lets pending layout finish before scrolling, so the scroll is not
		// overwritten by a later layout pass.
		handler.postDelayed(new ScrollToTopTask(scrollView), 10);
	}
}
