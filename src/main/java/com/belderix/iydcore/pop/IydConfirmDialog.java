/*
 * General bottom confirmation dialog whose title, content, button texts, tags and click handlers
 * are set by the caller. Its views are looked up in onCreate, which Dialog runs on the first show
 * or create, so every setter needs one of those calls first or it writes to null fields. Cancel
 * dismisses by default through ConfirmDialogCloseListener until setCancelClickListener replaces
 * it. Ensure has no handler until setEnsureClickListener is called. Touching outside cancels the
 * dialog.
 */
package com.belderix.iydcore.pop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;

public class IydConfirmDialog extends IydBaseDialog {

    private TextView contentView;
    private TextView ensureButton;
    private TextView cancelButton;
    private TextView titleView;
    private LinearLayout titleLayout;

    public IydConfirmDialog(IydBaseActivity activity) {
        // The one-argument form uses the BottomDialog style.
        this(activity, IydResources.StyleIds.BottomDialog);
    }

    public IydConfirmDialog(IydBaseActivity activity, int theme) {
        super(activity, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IydResources.LayoutIds.dialog_confirm_layout);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // The window is pinned to the bottom and sized to the full screen width, measured from the
        // owning activity.
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(activity);

        setCanceledOnTouchOutside(true);
        initView();

    }

    private void initView() {
        titleView = (TextView) findViewById(IydResources.ViewIds.dialog_confirm_title);
        titleLayout = (LinearLayout) findViewById(IydResources.ViewIds.dialog_confirm_titel_layout);
        contentView = (TextView) findViewById(IydResources.ViewIds.dialog_confirm_content);
        ensureButton = (TextView) findViewById(IydResources.ViewIds.dialog_confirm_ensure_btn);
        cancelButton = (TextView) findViewById(IydResources.ViewIds.dialog_confirm_cancel_btn);

        cancelButton.setOnClickListener(new ConfirmDialogCloseListener(this));
    }

    /**
     * Tags are stored through the base class's putItemTag, keyed by each button's view id.
     */
    public void setButtonTags(String ensureTag, String cancelTag) {
        putItemTag(IydResources.ViewIds.dialog_confirm_ensure_btn, ensureTag);
        putItemTag(IydResources.ViewIds.dialog_confirm_cancel_btn, cancelTag);
    }


    /**
     * Replaces the default dismiss handler, so a new listener must dismiss the dialog itself if
     * that is wanted.
     */
    public void setCancelClickListener(View.OnClickListener l) {
        cancelButton.setOnClickListener(l);
    }

    public void setEnsureClickListener(View.OnClickListener l) {
        ensureButton.setOnClickListener(l);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    /**
     * TextView line height becomes natural height × spacingMult + spacingAdd. For example, a
     * 40-pixel line with (4, 1.2f) becomes 52 pixels.
     */
    public void setContentLineSpacing(float spacingAdd, float spacingMult) {
        contentView.setLineSpacing(spacingAdd, spacingMult);
    }

    public void applyLargeTextSize() {
        // setTextSize with a single argument uses scaled pixels, so 18 here means 18sp for both
        // title and content.
        titleView.setTextSize(18);
        contentView.setTextSize(18);
    }

    public void setEnsureText(String text) {
        ensureButton.setText(text);
    }


    public void setCancelText(String text) {
        cancelButton.setText(text);
    }


    public void setCancelVisible(boolean isVisible) {
        if (isVisible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the button from layout instead of just hiding it.
            cancelButton.setVisibility(View.GONE);
        }
    }

}
