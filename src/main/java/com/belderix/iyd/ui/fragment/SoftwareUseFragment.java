/*
 * Screen with a skinned header and a back button. onCreateView inflates the layout, takes the skin
 * source from the app, finds the views and registers the back button's tracking tag. It then
 * attaches UseBackListener and applies skin colours and drawables. Unlike the contact and special
 * screens, no touch handler is set on the root view.
 */
package com.belderix.iyd.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iyd.R;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.SkinManager;

public class SoftwareUseFragment extends IydBaseFragment {

    private TextView titleView;
    private FrameLayout headerLayout;
    private ImageView backButton;
    private SkinManager skinManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.software_use_fg_layout, container, false);
        // skinManager must be set before applySkin runs, because applySkin reads it; it comes from
        // the app's getDialogHelper.
        skinManager = activity.getApp().getDialogHelper();
        // initViews must run before bindListeners and applySkin, which use the fields it fills.
        initViews(view);
        bindListeners(view);
        applySkin();
        return (view);
    }

    public void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_tilte);
        headerLayout = (FrameLayout) view.findViewById(R.id.header);
        backButton = (ImageView) view.findViewById(R.id.about_software_back);

        // UseBackListener passes this tag to EventTracker through getItemTag(v.getId()).
        putItemTag(R.id.about_software_back, "about_software_back");
    }

    public void bindListeners(View view) {
        backButton.setOnClickListener(new UseBackListener(this));
    }

    public void onEventMainThread(CloseActivityEvent event) {
    }

    public void applySkin() {
        titleView.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color", R.color.skin_webview_header_title_color));
        headerLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", R.drawable.skin_webview_header_bg1));
        backButton.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", R.drawable.skin_shelf_back_select));
    }
}
