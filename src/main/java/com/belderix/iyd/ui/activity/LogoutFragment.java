/*
 * Shows the logout confirmation panel. It inflates the layout, tags the cancel and confirm
 * buttons, and gives each of the two buttons, the outer frame and the inner body its own click
 * listener. A LogoutEvent that reports failure pops the fragment off the back stack.
 */
package com.belderix.iyd.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.user.LogoutEvent;
import com.belderix.iydtools.app.IydBaseFragment;

public class LogoutFragment extends IydBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_logout, container, false);
        FrameLayout rootLayout = (FrameLayout) view.findViewById(R.id.root_layout);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView ensureBtn = (TextView) view.findViewById(R.id.ensure_btn);
        LinearLayout bodyLayout = (LinearLayout) view.findViewById(R.id.body_layout);

        putItemTag(R.id.cancel_btn, "cancel_btn");
        putItemTag(R.id.ensure_btn, "ensure_btn");

        cancelBtn.setOnClickListener(new LogoutFragmentClickListener(this));
        ensureBtn.setOnClickListener(new LogoutConfirmClickListener(this));
        rootLayout.setOnClickListener(new LogoutCloseClickListener(this));
        // The body gets its own listener so that taps inside the panel are consumed there and do
        // not reach the frame's listener.
        bodyLayout.setOnClickListener(new EmptyClickListener(this));
        return view;
    }

    public void onEventMainThread(LogoutEvent event) {
        if (!event.isSuccess()) {
            // Only a failed logout is handled here; on success this handler leaves the fragment in
            // place.
            popBackStackSafely();
        }
    }
}
