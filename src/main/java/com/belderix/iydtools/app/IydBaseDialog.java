/*
 * Dialog base that sizes its window to the full display and uses a different window type in night
 * mode. It reports a hit with its default tag map each time it goes from hidden to shown. Tags are
 * kept per group name as maps from item id to string.
 */
package com.belderix.iydtools.app;

import android.app.Dialog;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class IydBaseDialog extends Dialog {

    private Map<String, Map<Integer, String>> itemTagMap;
    public IydBaseActivity activity;

    public Map<Integer, String> getItemMap() {
        return getItemMap("default");
    }

    /**
     * No group exists until putItemTag fills it, so the default group map is null until a tag is
     * put.
     */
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

    public IydBaseDialog(IydBaseActivity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        itemTagMap = new HashMap<>();

        // Layout is applied in the constructor, before the dialog has been shown.
        updateLayoutParams();
    }

    @Override
    public void show() {
        // Calling show on a visible dialog only redoes the layout and does not track a second hit.
        if (isShowing()) {
            updateLayoutParams();
        } else {
            try {
                // A failing show is logged and swallowed, and the hit below is still tracked.
                super.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            EventTracker.trackDialogHit(this, getItemMap());
        }
    }

    @Override
    public void dismiss() {
        // Dismissing a hidden dialog does nothing; errors from the platform dismiss are logged.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    protected void updateLayoutParams() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        int dayNight = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
        // Night mode is the preference value 1; any other value keeps the default window type.
        if (dayNight == 1) {
            wl.type = 1003;
        }

        // With weight 1 the window takes the full display, e.g. 1080 by 1920 on a 1080 by 1920
        // screen.
        float dialogWeight = 1f;
        Display d = getWindow().getWindowManager().getDefaultDisplay();

        wl.height = (int) (d.getHeight() * dialogWeight);
        wl.width = (int) (d.getWidth() * dialogWeight);
        window.setAttributes(wl);
    }
}
