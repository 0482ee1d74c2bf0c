/*
 * Full screen loading dialog with a wait message, optional left and right text and a close button;
 * neither back nor an outside touch cancels it. Unless it is made sticky, each show posts
 * timeoutRunnable on the activity's main handler to run 5 seconds later. Dismiss removes that
 * runnable, and hiding the close button restarts the 5 second wait.
 */
package com.belderix.iydtools.app;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belderix.iydtools.AppResources.IdIds;
import com.belderix.iydtools.AppResources.LayoutIds;
import com.belderix.iydtools.AppResources.StringIds;
import com.belderix.iydtools.AppResources.StyleIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

public class IydLoadingDialog extends Dialog {
    IydBaseActivity activity;

    boolean dismissOnTouchOutside = true;

    private TextView msgView;

    private FrameLayout bottomBgLayout;
    private TextView leftTextView;
    private TextView rightTextView;
    ImageButton closeButton;

    /**
     * When true, no timeout is posted on show or when the close button is hidden.
     */
    private boolean sticky;

    private Runnable timeoutRunnable = new DelayedShowRunnable(this);

    public IydLoadingDialog(IydBaseActivity activity) {
        super(activity, StyleIds.ThemeTransparent);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.loading_dialog_layout);

        // Views are looked up here, and onCreate runs on first show or create, so the text and
        // close button setters hit a null view if called before that.
        FrameLayout linearLayout = (FrameLayout) findViewById(IdIds.loading_layout);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        linearLayout.setLayoutParams(params);

        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        // The gravity set on the attributes object takes effect through setAttributes in
        // updateLayoutParams below.
        windowLayoutParams.gravity = Gravity.CENTER;

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        updateLayoutParams();

        msgView = (TextView) findViewById(IdIds.loading_msg);
        // This default message is replaced by setMsg or updateAll.
        msgView.setText(activity.getResources().getString(StringIds.str_common_loading_wait));

        leftTextView = (TextView) findViewById(IdIds.leftText);
        rightTextView = (TextView) findViewById(IdIds.rightText);
        bottomBgLayout = (FrameLayout) findViewById(IdIds.loadingBgBottom);
        closeButton = (ImageButton) findViewById(IdIds.closeDialogButton);
    }

    public void updateAll(String msg, int progress, String left, String right) {
        setMsg(msg);
        setProgress(progress);
        setLeftText(left);
        setRightText(right);
    }

    public void setProgress(int progress) {
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public void setLeftText(String str) {
        // Null or empty text is ignored and the old text stays.
        if (!TextUtils.isEmpty(str)) {
            leftTextView.setText(str);
        }
    }

    public void setRightText(String str) {
        if (!TextUtils.isEmpty(str)) {
            rightTextView.setText(str);
        }

    }

    @Override
    public void show() {
        super.show();
        if (activity != null && !activity.isFinishing()) {
            if (!sticky) {
                // Example: show at time 0 posts the runnable for 5000 ms; if dismiss comes at 2000
                // ms the runnable is removed and never runs.
                activity.getMainHandler().postDelayed(timeoutRunnable,
                        5000L);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // No removal is done while the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.getMainHandler().removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * 设置关闭按钮是否可见
     */
    public void setCloseButtonVisibility(int visibility) {
        closeButton.setVisibility(visibility);
        // Example: hiding the button 3000 ms after show removes the pending runnable and posts it
        // again, so it runs at 8000 ms instead of 5000 ms.
        if (View.GONE == visibility) {
            if (activity != null && !activity.isFinishing()) {
                if (!sticky) {
                    activity.getMainHandler().removeCallbacks(timeoutRunnable);
                    activity.getMainHandler().postDelayed(timeoutRunnable, 5000L);
                }
            }
        }
    }

    /**
     * 设置关闭按钮的监听事件
     */
    public void setCloseListener(DialogClickEvent listener) {
        // The listener is wrapped together with this dialog.
        closeButton.setOnClickListener(new DialogClickListener(this, listener));
    }

    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    protected void updateLayoutParams() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        // Same rule as IydBaseDialog: the value 1 means night and changes the window type, and the
        // window then fills the display.
        int dayNight = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
        if (dayNight == 1) {
            wl.type = 1003;
        }

        float dialogWeight = 1.0f;
        Display d = getWindow().getWindowManager().getDefaultDisplay();

        wl.height = (int) (d.getHeight() * dialogWeight);
        wl.width = (int) (d.getWidth() * dialogWeight);
        window.setAttributes(wl);
    }

}
