/*
 * Shows a short text message as its own window through WindowManager instead of the system Toast
 * queue, so repeated messages reuse one view. The constructor inflates the layout and fills
 * layoutParams once. show() adds the window, and showMessage only swaps the text and restarts the
 * 2000 ms timer. When the timer ends, hideTask runs ToastCancelTask, which calls cancel() on the
 * main-looper handler. The shown flag stops show() from adding the window twice until cancel()
 * clears it.
 */
package com.belderix.iydtools;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.IydLog;

public class SpeedToast {

    /**
     * Filled once in init() and reused for every addView.
     */
    final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private Context context;
    private View mView;
    private Handler handler;
    private WindowManager windowManager;
    private boolean shown = false;
    private TextView toastText;
    /**
     * A single instance, so that removeCallbacks in showMessage can find and drop the hide that is
     * already pending.
     */
    private Runnable hideTask = new ToastCancelTask(this);

    public SpeedToast(Application app) {
        context = app;
        handler = new Handler(Looper.getMainLooper());
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        init();
    }

    public void init() {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // If inflation fails, the failure is only logged and mView or toastText may stay null.
        // show() checks mView, and showMessage checks toastText.
        try {
            mView = inflate.inflate(AppResources.LayoutIds.speed_toast_layout, null);
            toastText = (TextView) mView.findViewById(AppResources.IdIds.toast_message);
        } catch (Exception e) {
            IydLog.i("SpeedToast Inflate Fail");
        }

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = AppResources.StyleIds.SpeedToast;
        // A toast-type window that takes no touch or focus lets input reach the views beneath it.
        // FLAG_KEEP_SCREEN_ON keeps the display awake while the message is attached.
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("SpeedToast");
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        int y = context.getResources().getDimensionPixelSize(AppResources.DimenIds.speed_toast_y_offset);
        Configuration config = mView.getContext().getResources().getConfiguration();
        int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Gravity.getAbsoluteGravity and getLayoutDirection exist from API 17, so older versions
        // keep the relative gravity as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            gravity = Gravity.getAbsoluteGravity(gravity, config.getLayoutDirection());
        }
        layoutParams.gravity = gravity;
        // With the fixed BOTTOM|CENTER_HORIZONTAL gravity, neither fill test matches and the
        // weights stay unset. These checks only matter if the gravity changes.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            layoutParams.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            layoutParams.verticalWeight = 1.0f;
        }
        layoutParams.x = 0;
        // Because the gravity is BOTTOM, y is the offset up from the bottom edge.
        layoutParams.y = y;
        layoutParams.verticalMargin = 0;
        layoutParams.horizontalMargin = 0;
        layoutParams.packageName = context.getPackageName();
    }

    /**
     * A view still attached from earlier is removed before addView, so it is not added twice. If
     * adding fails, the current text is shown through ToastUtil instead.
     */
    public void show() {
        try {
            if (shown || mView == null)
                return;
            if (mView.getParent() != null) {
                windowManager.removeView(mView);
            }
            windowManager.addView(mView, layoutParams);
            shown = true;
        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.showShortToast((IydBaseApplication)context,toastText.getText()+"");
        }
    }

    public void cancel() {
        // shown is cleared before removal, so the next show() can add the window again.
        shown = false;
        if (mView != null && mView.getParent() != null) {
            windowManager.removeView(mView);
        }
    }

    /**
     * Each call cancels the pending hide and posts a new one. Messages at 0 ms and 1500 ms
     * therefore hide at 3500 ms.
     */
    public void showMessage(String msg) {
        handler.removeCallbacks(hideTask);
        if (toastText != null)
            toastText.setText(msg);
        handler.postDelayed(hideTask, 2000);
    }
}
