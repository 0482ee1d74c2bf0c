/*
 * Scales each ViewPager page by its offset from the centre: 1.2 at position 0, falling linearly to
 * 0.8 at positions -1 and 1 and beyond.
 */
package com.belderix.iydcore.model;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.belderix.iydtools.utils.IydLog;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float xPosition = position;
        // Clamps the position to [-1, 1] so pages further away stay at the minimum scale.
        if (position < -1.0f) {
            xPosition = -1 ;
        } else if (position > 1.0f) {
            xPosition = 1;
        }

        float slope = 0.0f;
        if (xPosition < 0) {
            slope = (1- -xPosition);
        } else {
            slope = (1-xPosition);
        }

        float maxSc = 1.2f;
        float minSc = 0.8f;

        IydLog.i("xxxlll", "position==" + xPosition + "slope" + (maxSc - minSc));

        // Example: position 0.5 gives slope 0.5 and a scale of 0.8 + 0.4 × 0.5 = 1.0; position -1
        // gives slope 0 and 0.8.
        float scaleMaxValue = minSc + (maxSc-minSc)*slope;

        IydLog.i("xxxlll", "scaleValue" + scaleMaxValue);


        view.setScaleX(scaleMaxValue);
        view.setScaleY(scaleMaxValue);
    }
}
