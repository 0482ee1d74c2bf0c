/*
 * Confirmation popup window that covers the whole screen and is built entirely in the constructor,
 * so its setters work before it is shown. By default, tapping either the top view or cancel
 * dismisses it. Ensure does nothing until setEnsureClickListener is called. Both buttons carry
 * fixed tags through putItemTag.
 */
package com.belderix.iydcore.pop;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.app.IydBasePopWindow;

public class IydConfirmPop extends IydBasePopWindow {


    private Application application;
    private TextView contentView;
    private TextView ensureButton;
    private TextView titleView;
    private TextView cancelButton;
    private LinearLayout titleLayout;
    private View topView;

    public IydConfirmPop(Application application) {
        super(application);
        this.application = application;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(application).inflate(IydResources.LayoutIds.pop_confirm_layout, null);
        titleView = (TextView) contentView.findViewById(IydResources.ViewIds.pop_confirm_title);
        titleLayout = (LinearLayout) contentView.findViewById(IydResources.ViewIds.pop_confirm_titel_layout);
        this.contentView = (TextView) contentView.findViewById(IydResources.ViewIds.pop_confirm_content);
        ensureButton = (TextView) contentView.findViewById(IydResources.ViewIds.pop_confirm_ensure_btn);
        cancelButton = (TextView) contentView.findViewById(IydResources.ViewIds.pop_confirm_cancel_btn);
        topView = contentView.findViewById(IydResources.ViewIds.top_view);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the popup cover the screen. The transparent
        // background lets the screen below show wherever the layout draws nothing.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The top view and cancel each get their own dismiss listener, and only cancel's can be
        // replaced through a setter.
        topView.setOnClickListener(new ConfirmPopCloseListener(this));
        cancelButton.setOnClickListener(new ConfirmPopCancelListener(this));

        // These tags are set for every instance and no setter here changes them.
        putItemTag(IydResources.ViewIds.pop_confirm_ensure_btn, "user_added_bookshelf_ok");
        putItemTag(IydResources.ViewIds.pop_confirm_cancel_btn, "user_added_bookshelf_cancel");

    }

    /**
     * Replaces the default dismiss handler, so the new listener must call dismiss itself if the
     * popup should close.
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

    public void setTitleLayoutVisible(boolean isVisible) {
        if (isVisible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the whole title row, not just its text.
            titleLayout.setVisibility(View.GONE);
        }
    }

}
