/*
 * Controls the bottom back bar of a recharge activity: the constructor finds the bar and hides it,
 * and setBackListener shows it with a click handler.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.belderix.iydpay.AppResources;

public class TitleBarHelper {

    Activity activity;
    View bottomView;
    public FrameLayout backLayout;

    public TitleBarHelper(Activity activity) {
        this.activity = activity;
        bottomView = activity.findViewById(AppResources.IdRes.recharge_bottom);
        backLayout = (FrameLayout) bottomView.findViewById(AppResources.IdRes.layout_back);
        ImageButton backImageButton = (ImageButton) bottomView.findViewById(AppResources.IdRes.back_button);
        // Both stay hidden until a non-null listener is set.
        bottomView.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);
    }

    public TitleBarHelper setBackListener(View.OnClickListener onClickListener) {
        // A null listener hides only the back button frame, and bottomView keeps whatever
        // visibility it had. The method returns this so calls can be chained.
        if (onClickListener == null) {
            backLayout.setVisibility(View.GONE);
        } else {
            backLayout.setOnClickListener(onClickListener);
            backLayout.setBackgroundResource(AppResources.Drawable2.user_recharge_btn);
            backLayout.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }
        return this;
    }

}
