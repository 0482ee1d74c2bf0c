/*
 * Turns UI actions and screen displays into EventMessage objects and posts them on the event bus
 * of the application object stored by setApplication. That call must come first, because every
 * method reads the static field and would throw NullPointerException while it is still null. Click
 * methods skip empty or "null" event names, build a "ClassName_event" key and record it as the
 * application's ref before posting. Hit methods attach a JSON list of the views passed in. The
 * remaining methods fill the EventMessage constructor slots from their arguments, and some of them
 * go through trackNoOpEvent, which posts nothing.
 */
package com.belderix.iydtools.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.PopupWindow;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.EventMessage;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventTracker {
    /**
     * Shared by every tracking method and replaced on each setApplication call.
     */
    protected static IydBaseApplication application;

    public static void setApplication(IydBaseApplication app) {
        application = app;
    }

    public static void trackActivityClick(FragmentActivity object, String event) {
        // A blank event or the literal text "null" is dropped, so neither the ref nor the bus is
        // touched.
        if (TextUtils.isEmpty(event) || event.equals("null")) {
            return;
        }
        String name = object.getClass().getSimpleName();
        // For an activity class MainActivity and event "share", the module is
        // "MainActivity_share". The same string becomes the ref, the event key and the message's
        // third field.
        String module = name + "_" + event;
        application.setRef(module);
        EventMessage message = new EventMessage("item", "click", module, name);
        message.setEventKey(module);
        application.getEventBus().post(message);
    }

    public static void trackActivityClickWithExtra(FragmentActivity object, String event, String extra) {
        if (TextUtils.isEmpty(event) || event.equals("null")) return;
        String name = object.getClass().getSimpleName();
        String module = name + "_" + event;
        application.setRef(module);
        // Matches trackActivityClick except that extra goes to the constructor's fifth slot.
        EventMessage message = new EventMessage("item", "click", module, name, extra);
        message.setEventKey(module);
        application.getEventBus().post(message);
    }

    /**
     * Takes the fragment class rather than an instance, so a click can be tracked without a live
     * fragment object.
     */
    public static void trackFragmentClassClick(Class<? extends Fragment> object, String event) {
        if (TextUtils.isEmpty(event) || event.equals("null")) {
            return;
        }
        String name = object.getSimpleName();
        String module = name + "_" + event;
        application.setRef(module);
        EventMessage message = new EventMessage("item", "click", module, name);
        message.setEventKey(module);
        application.getEventBus().post(message);
    }

    public static void trackFragmentClick(Fragment object, String event) {
        if (TextUtils.isEmpty(event) || event.equals("null")) {
            return;
        }
        String name = object.getClass().getSimpleName();
        String module = name + "_" + event;
        application.setRef(module);
        EventMessage message = new EventMessage("item", "click", module, name);
        message.setEventKey(module);
        application.getEventBus().post(message);
    }

    public static void trackFragmentClassEvent(Class<? extends Fragment> object, String event, String action, String label) {
        if (TextUtils.isEmpty(event) || event.equals("null")) {
            return;
        }
        String name = object.getSimpleName();
        String module = name + "_" + event;
        application.setRef(module);
        // An empty string fills the fifth slot so that action and label land in the sixth and
        // seventh.
        EventMessage message = new EventMessage("item", "click", module, name, "", action, label);
        message.setEventKey(module);
        application.getEventBus().post(message);
    }

    public static void trackActivityEvent(Activity object, String event, String action, String label) {
        if (TextUtils.isEmpty(event) || event.equals("null")) {
            return;
        }
        String name = object.getClass().getSimpleName();
        String module = name + "_" + event;
        application.setRef(module);
        EventMessage message = new EventMessage("item", "click", module, name, "", action, label);
        message.setEventKey(module);
        application.getEventBus().post(message);
    }

    public static void trackClick(String action, String module) {
        if (TextUtils.isEmpty(action) || action.equals("null")) {
            return;
        }
        // Here the action string itself is the ref and the key, with no class-name prefix added.
        application.setRef(action);
        EventMessage message = new EventMessage("item", "click", action, module);
        message.setEventKey(action);
        application.getEventBus().post(message);
    }

    public static void trackViewHit(String name, Map<Integer, String> data) {
        // Hit methods leave the application's ref alone; name is used as both the third and fourth
        // fields and as the event key.
        EventMessage message = new EventMessage("view", "hit", name, name);
        message.setData(buildHitJson(name, data));
        message.setEventKey(name);
        application.getEventBus().post(message);
    }

    public static void trackActivityHit(Activity object, Map<Integer, String> data) {
        String name = object.getClass().getSimpleName();
        EventMessage message = new EventMessage("view", "hit", name, name);
        message.setData(buildHitJson(name, data));
        message.setEventKey(name);
        application.getEventBus().post(message);
    }

    public static void trackActivityHitWithTag(Activity object, Map<Integer, String> data, String tag) {
        String name = object.getClass().getSimpleName();
        EventMessage message = new EventMessage("view", "hit", name, name);
        // The tag is set directly on the message's public field before posting.
        message.tag = tag;
        message.setData(buildHitJson(name, data));
        message.setEventKey(name);
        application.getEventBus().post(message);
    }

    public static void trackFragmentHit(Fragment object, Map<Integer, String> data) {
        String name = object.getClass().getSimpleName();
        EventMessage message = new EventMessage("view", "hit", name, name);
        message.setData(buildHitJson(name, data));
        message.setEventKey(name);
        application.getEventBus().post(message);
    }

    public static void trackPopupHit(PopupWindow object, Map<Integer, String> data) {
        String name = object.getClass().getSimpleName();
        EventMessage message = new EventMessage("view", "hit", name, name);
        message.setData(buildHitJson(name, data));
        message.setEventKey(name);
        application.getEventBus().post(message);
    }

    public static void trackDialogHit(Dialog object, Map<Integer, String> data) {
        String name = object.getClass().getSimpleName();
        EventMessage message = new EventMessage("view", "hit", name, name);
        message.setData(buildHitJson(name, data));
        message.setEventKey(name);
        application.getEventBus().post(message);
    }

    public static void trackViewHitWithJson(String category, String action, String label, JSONObject data) {
        // The caller's category and action fill the third and fourth slots after the fixed "view"
        // and "hit". The label becomes the event key, and the given JSON is attached as is.
        EventMessage message = new EventMessage("view", "hit", category, action);
        message.setData(data);
        message.setEventKey(label);
        application.getEventBus().post(message);
    }

    public static void trackBookshelfEvent(Class<? extends Activity> object, String event, String action, int viewid) {
        String name = object.getSimpleName();
        // The int view id becomes text through string concatenation, so 42 becomes "42".
        EventMessage message = new EventMessage("bookshelf", event, action, name, viewid + "");
        // The key has no separator: for ShelfActivity and "open" it is "ShelfActivityopen".
        message.setEventKey(name + event);
        application.getEventBus().post(message);
    }

    public static void trackSystemEvent(Class<? extends Activity> object, String event, String action) {
        String name = object.getSimpleName();
        // No event key is set, unlike the click and hit methods; trackLcMessage below behaves the
        // same way.
        EventMessage message = new EventMessage("system", event, action, name);
        application.getEventBus().post(message);
    }

    public static void trackLcMessage(String event, String action, String data) {
        EventMessage message = new EventMessage("lc_ message", event, action, data);
        application.getEventBus().post(message);
    }

    public static void trackBookEventWithLog(Class<? extends Activity> object, String label, String action, String view, String extra) {
        String name = object.getSimpleName();
        // Logged under the "ListenBook" tag, once with the class name and again with the built
        // message; otherwise identical to trackBookEvent.
        Log.i("ListenBook", "static Baseon:" + name);
        EventMessage message = new EventMessage("book", label, action, name, view, extra, null);
        Log.i("ListenBook", "event:" + message.toString());
        application.getEventBus().post(message);
    }

    public static void trackAppMarketEvent(Class<? extends Activity> object, String action, String view) {
        String name = object.getSimpleName();
        Log.i("ListenBook", "static Baseon:" + name);
        // Only the class name is logged here, and null fills the fifth slot.
        EventMessage message = new EventMessage("app_market", action, view, name, null);
        application.getEventBus().post(message);
    }

    public static void trackBookEvent(Class<? extends Activity> object, String label, String action, String view, String extra) {
        String name = object.getSimpleName();
        EventMessage message = new EventMessage("book", label, action, name, view, extra, null);
        application.getEventBus().post(message);
    }

    public static void trackNoOpEvent(Activity object, String str, String action, String label, String viewId, String v4, String v5) {
        // Intentionally empty: nothing is posted.
    }

    /**
     * Arguments are passed in a different order from the parameter list: label, view, action,
     * category, viewid fill slots one to five.
     */
    public static void postRawEvent(String category, String label, String view, String action, String viewid) {
        application.getEventBus().post(new EventMessage(label, view, action, category, viewid, null, null));
    }

    public static void trackActivityEventFull(Activity activity, String category, String action, String view, String viewid) {
        String className = activity.getClass().getSimpleName();
        application.getEventBus().post(new EventMessage(category, action, view, className, viewid, null, null));
    }

    public static void trackActivityEventWithExtra(Activity activity, String category, String action, String view, String viewid, String viewid2) {
        String className = activity.getClass().getSimpleName();
        EventMessage msg = new EventMessage(category, action, view, className, viewid, null, null);
        // viewid2 is stored through setExtra instead of a constructor slot.
        msg.setExtra(viewid2);
        application.getEventBus().post(msg);
    }

    public static void trackActivityTypedEvent(Activity activity, String type, String action, String view, String viewid) {
        String className = activity.getClass().getSimpleName();
        application.getEventBus().post(new EventMessage(type, action, view, className, viewid, null, null));
    }

    public static void trackUserEvent(Activity activity, String action, String view, String viewid, String value) {
        String className = activity.getClass().getSimpleName();
        application.getEventBus().post(new EventMessage("user", action, view, className, viewid, value, null));
    }

    public static void trackActivityEventFlagged(Activity activity, String category, String action, String view, String viewid,
                                                 String value, String value2, boolean value3) {
        String className = activity.getClass().getSimpleName();
        EventMessage msg = new EventMessage(category, action, view, className, viewid, value, value2);
        // The boolean is copied onto the message's usePreviousRef field before posting.
        msg.usePreviousRef = value3;
        application.getEventBus().post(msg);
    }

    public static void trackActivityEventDefault(Activity activity, String category, String action, String view, String viewid) {
        // Delegates to trackNoOpEvent, so this method, and trackActivityEventShort through it,
        // posts nothing.
        trackNoOpEvent(activity, category, action, view, viewid, "", "");
    }

    public static void trackActivityEventShort(Activity activity, String category, String action, String view) {
        trackActivityEventDefault(activity, category, action, view, "");
    }

    public static void trackClassEventFull(Class<? extends Activity> cls, String category, String action, String view, String viewid, String viewid2, String viewid3) {
        String className = cls.getSimpleName();
        application.getEventBus().post(new EventMessage(category, action, view, className, viewid, viewid2, viewid3));
    }

    public static void trackClassEventDefault(Class<? extends Activity> cls, String category, String action, String view, String viewid) {
        // Unlike the Activity-based default above, this chain reaches trackClassEventFull and does
        // post, with empty strings in the last two slots and, from trackClassEventShort, an empty
        // viewid.
        trackClassEventFull(cls, category, action, view, viewid, "", "");
    }

    public static void trackClassEventShort(Class<? extends Activity> cls, String category, String action, String view) {
        trackClassEventDefault(cls, category, action, view, "");
    }

    public static void postEvent(String category, String action, String label, String value, String extra) {
        EventMessage msg = new EventMessage(category, action, label, value, extra);
        application.getEventBus().post(msg);
    }

    public static void trackIntegrationEvent(Class<? extends Activity> cls, String action, String label, String value) {
        String className = cls.getSimpleName();
        // Fixed category "integration", with empty strings in the last two slots.
        application.getEventBus().post(new EventMessage("integration", action, label, className, value, "", ""));
    }

    public static void postFullEvent(String category, String action, String label, String value, String extra, String i, String n, String re, JSONObject data, JSONObject extra2) {
        EventMessage msg = new EventMessage(category, action, label, value, extra, i, n, re, data, extra2);
        application.getEventBus().post(msg);
    }

    /**
     * Null data yields null, so the message carries no JSON. Map keys are ignored; each value
     * becomes an entry whose ref and id both hold that value and whose category is "Button", in
     * the map's iteration order. For example, {1:"btn_ok"} under name "MainActivity" gives
     * {"contain":[{"ref":"btn_ok","id":"btn_ok","category":"Button"}],"id":"MainActivity","name":"MainActivity"}.
     * If a put throws, the stack trace is printed and the partly filled object is returned.
     */
    private static JSONObject buildHitJson(String name, Map<Integer, String> data) {
        JSONObject json = null;
        if (data != null) {
            json = new JSONObject();
            JSONArray arr = new JSONArray();
            try {
                for (String id : data.values()) {
                    JSONObject obj = new JSONObject();
                    obj.put("ref", id);
                    obj.put("id", id);
                    obj.put("category", "Button");
                    arr.put(obj);
                }
                json.put("contain", arr);
                json.put("id", name);
                json.put("name", name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
