/*
 * Screen with a skinned header, a back button and a tappable phone row. onCreateView inflates the
 * layout, takes the skin source from the app, finds the views and registers their tracking tags.
 * It then attaches ContactBackListener and ContactCallListener, applies skin colours and
 * drawables, and sets a root touch handler that consumes touches. The click listeners look up the
 * tags stored here by view id when they record clicks.
 */
package com.belderix.iyd.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iyd.R;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.SkinManager;

public class SoftwareContactFragment extends IydBaseFragment {

    private TextView titleView;
    private FrameLayout headerLayout;
    private ImageView backButton;
    private RelativeLayout tellLayout;
    private SkinManager skinManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.software_contact_fg_layout, container, false);
        // skinManager must be set before applySkin runs, because applySkin reads it; it comes from
        // the app's getDialogHelper.
        skinManager = activity.getApp().getDialogHelper();
        initViews(view);
        // bindListeners and applySkin use the fields that initViews fills, so initViews has to run
        // first.
        bindListeners();
        applySkin();
        view.setOnTouchListener(new ContactTouchListener(this));
        return (view);
    }

    public void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_tilte);
        headerLayout = (FrameLayout) view.findViewById(R.id.header);
        backButton = (ImageView) view.findViewById(R.id.about_software_back);
        tellLayout = (RelativeLayout) view.findViewById(R.id.software_tell_layout);

        // The listeners pass these tags to EventTracker through getItemTag(v.getId()).
        putItemTag(R.id.about_software_back, "about_software_back");
        putItemTag(R.id.software_tell_layout, "software_tell_layout");
    }

    public void bindListeners() {
        backButton.setOnClickListener(new ContactBackListener(this));
        tellLayout.setOnClickListener(new ContactCallListener(this));
    }

    public void onEventMainThread(CloseActivityEvent event) {
    }

    public void applySkin() {
        titleView.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color", R.color.skin_webview_header_title_color));
        headerLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", R.drawable.skin_webview_header_bg1));
        backButton.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", R.drawable.skin_shelf_back_select));

    }
}
