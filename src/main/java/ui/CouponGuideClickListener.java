/*
 * Forwards a click on the coupon guide to the fragment's onGuideClicked.
 */
package ui;

import android.view.View;

class CouponGuideClickListener implements View.OnClickListener{
        final CouponGuideFragment fragment;

        CouponGuideClickListener(CouponGuideFragment fragment){
        this.fragment = fragment;
        }

@Override
public void onClick(View v) {
        fragment.onGuideClicked();
        }
        }
