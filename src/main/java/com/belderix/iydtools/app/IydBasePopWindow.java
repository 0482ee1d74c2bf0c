/*
 * Popup window base that, like the dialogs, keeps item tags per group and reports a hit with its
 * default tags whenever it goes from hidden to shown. For night mode it adds a separate full
 * screen, half transparent black view to the window manager, and removes that view in day mode and
 * on dismiss. Every show variant checks that the popup is not already showing, reapplies the day
 * or night state from the preference, shows the popup and then tracks the hit. Below API 14 it
 * replaces PopupWindow's private scroll listener by reflection.
 */
package com.belderix.iydtools.app;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class IydBasePopWindow extends PopupWindow {

    public IydBaseApplication app;
    public de.greenrobot.event.EventBus mEvent;
    private WindowManager mWindowManager;
    private View mNightView = null;

    private Map<String, Map<Integer, String>> itemTagMap;

    public Map<Integer, String> getItemMap() {
        return getItemMap("default");
    }

    public Map<Integer, String> getItemMap(String key) {
        return itemTagMap.get(key);
    }

    public String getItemTag(Integer id) {
        return getItemTag("default", id);
    }

    public String getItemTag(String key, Integer id) {
        Map<Integer, String> map = itemTagMap.get(key);
        return map != null ? map.get(id) : null;
    }

    public void putItemTag(String key, Integer id, String value) {
        Map<Integer, String> map = itemTagMap.get(key);
        if (map == null) {
            map = new HashMap<>();
            itemTagMap.put(key, map);
        }
        map.put(id, value);
    }

    public void putItemTag(Integer id, String value) {
        putItemTag("default", id, value);
    }

    public IydBasePopWindow(Context context) {
        super(context);
        // The context's application object must be an IydBaseApplication or this cast throws.
        app = (IydBaseApplication) context.getApplicationContext();
        mEvent = app.getEventBus();
        itemTagMap = new HashMap<>();

        addScrollListenerFix(this);

        mWindowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        int isNight = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
        // The state is also applied at construction, so in night mode the overlay is added before
        // the popup is first shown.
        backgroundAlpha(isNight);
    }

    private void addScrollListenerFix(PopupWindow popupWindow) {
        // The reflection swap runs only below API 14; newer versions keep the platform listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                final Field anchorField = PopupWindow.class
                        .getDeclaredField("mAnchor");
                anchorField.setAccessible(true);

                final Field scrollListenerField = PopupWindow.class
                        .getDeclaredField("mOnScrollChangedListener");
                scrollListenerField.setAccessible(true);

                ViewTreeObserver.OnScrollChangedListener originalScrollListener = (ViewTreeObserver.OnScrollChangedListener) scrollListenerField
                        .get(popupWindow);

                // The original listener and the private anchor field go into the wrapper, which
                // then replaces the listener in the popup's scroll listener field.
                ViewTreeObserver.OnScrollChangedListener newScrollListener = new ScrollChangedWeakListener(
                        this, anchorField,
                        popupWindow, originalScrollListener);

                scrollListenerField.set(popupWindow, newScrollListener);

            } catch (Exception e) {
                // Any reflection failure is logged and the popup keeps its original listener.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // A show call on a visible popup is ignored, so it adds no extra overlay and no extra hit.
        if (!isShowing()) {
            backgroundAlpha(Prefs.getInt(SPKey.READER_DAY_NIGHT, 0));
            super.showAsDropDown(anchor);
            EventTracker.trackPopupHit(this, getItemMap());
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (!isShowing()) {
            backgroundAlpha(Prefs.getInt(SPKey.READER_DAY_NIGHT, 0));
            super.showAsDropDown(anchor, xoff, yoff, gravity);
            EventTracker.trackPopupHit(this, getItemMap());
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (!isShowing()) {
            backgroundAlpha(Prefs.getInt(SPKey.READER_DAY_NIGHT, 0));
            super.showAsDropDown(anchor, xoff, yoff);
            EventTracker.trackPopupHit(this, getItemMap());
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!isShowing()) {
            backgroundAlpha(Prefs.getInt(SPKey.READER_DAY_NIGHT, 0));
            super.showAtLocation(parent, gravity, x, y);
            EventTracker.trackPopupHit(this, getItemMap());
        }
    }

    public void backgroundAlpha(int _isNight) {
        if (_isNight == 1) {
            night();
        } else {
            day();
        }
    }

    public void night() {
        // The overlay covers the screen, takes no focus or touches, and is translucent, so input
        // still reaches the windows under it.
        WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams
                .FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        overlayParams.gravity = Gravity.BOTTOM;
        overlayParams.y = 10;
        // One overlay view is created and reused. Adding it while it is already attached throws,
        // and that exception is swallowed, so repeated night calls keep a single overlay.
        if (mNightView == null) {
            mNightView = new TextView(app);
            // 0x80000000 is black with alpha 0x80, about half opaque.
            mNightView.setBackgroundColor(0x80000000);
        }
        try {
            mWindowManager.addView(mNightView, overlayParams);
        } catch (Exception e) {
        }
    }

    public void day() {
        try {
            // Removing a view that is null or not attached throws, and that exception is
            // swallowed, so day may be called whether or not the overlay is shown.
            mWindowManager.removeView(mNightView);
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The overlay goes away after the popup itself is dismissed.
        day();
    }

}
