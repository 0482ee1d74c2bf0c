/*
 * Keeps the skin preview's dot indicator in step with the ViewPager. On each page selection it
 * lights the dot whose index equals the page and dims all others; scroll callbacks do nothing. For
 * example, page 2 with four dots lights dot 2 and dims dots 0, 1 and 3.
 */
package com.belderix.iyd.ui.activity;

import android.support.v4.view.ViewPager;

import com.iysdggvi.dsgahuo.R;

class SkinPreviewPageListener implements ViewPager.OnPageChangeListener {
    final SkinPreviewActivity activity;
    SkinPreviewPageListener(SkinPreviewActivity activity) {
      this.activity = activity;
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int i) {
		for (int j = 0; j < activity.dotImages.length; j++) {
			if (i == j) {
				activity.dotImages[j].setImageResource(R.drawable.dot_img_on);
			} else {
				activity.dotImages[j].setImageResource(R.drawable.dot_img_off);
			}
		}
	}
}
