/*
 * Shows a full-screen popup for a push message, filling its text from the message's JSON content
 * and, for "news" messages with extended parameters, arming a timed auto-dismiss. The constructor
 * parses the message, stores a deadline and a re-serialised copy of the message in Prefs, wires
 * the close and action-button listeners, posts a PushShowEvent and schedules a PopupDismissTask on
 * the activity's main handler. The close listener and the task always end in dismiss, and the
 * action button does when its link yields an event. Dismiss cancels the pending task, clears the
 * stored deadline when the message's position is "Hide" and posts a second PushShowEvent. The
 * listeners read and change the package-private message and schemeAddress fields.
 */
package com.belderix.iydcore.event.push;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBasePopWindow;
import com.belderix.iydtools.push.PushItemData;
import com.belderix.iydtools.push.UriBundle;
import com.belderix.iydtools.push.PushUtil;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

public class IydPushPopwindow extends IydBasePopWindow {
    IydBaseActivity activity;
    PushItemData message;

    private ImageView closeButton;

    private TextView contentText;
    private TextView buttonText;
    private String title, picUrl, description;

    /**
     * Link from the content's scheme_address key; it stays empty unless a "news" message supplies
     * one, and the action button gets a click listener only when it is non-empty.
     */
    String schemeAddress = "";

    /**
     * Kept so dismiss can remove the delayed task from the main handler when the popup closes
     * first.
     */
    private Runnable autoDismissTask;

    public IydPushPopwindow(IydBaseActivity indexActivity, PushItemData pushBean) {
        super(indexActivity);
        // With no message the constructor stops after the base setup, leaving the views, listeners
        // and message field unset.
        if (pushBean == null) {
            return;
        }

        activity = indexActivity;

        View popView = View.inflate(indexActivity, IydResources.LayoutIds.iyd_push_new_popwindow_layout, null);
        setContentView(popView);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        closeButton = (ImageView) popView.findViewById(IydResources.ViewIds.pop_close_btn);
        contentText = (TextView) popView.findViewById(IydResources.ViewIds.pop_content);
        buttonText = (TextView) popView.findViewById(IydResources.ViewIds.pop_btn_tv);

        message = pushBean;

        // Tags both clickable views under group "pushPop"; the listeners look them up with
        // getItemTag for click tracking.
        putItemTag("pushPop", IydResources.ViewIds.pop_close_btn, "pop_close_btn");
        putItemTag("pushPop", IydResources.ViewIds.pop_btn_tv, "pop_btn_tv");

        JSONObject msgContent;
        boolean timed = false;
        // Any exception here ends parsing silently; fields set so far are kept and the view setup
        // below still runs.
        try {
            msgContent = new JSONObject(message.msgContent);

            if ("news".equals(message.msgType)) {
                title = msgContent.optString("title");
                picUrl = msgContent.optString("picurl");
                description = msgContent.optString("description");

                schemeAddress = msgContent.optString("scheme_address");

                if (!TextUtils.isEmpty(message.extParams)) {
                    JSONObject extParams = new JSONObject(message.extParams);
                    JSONObject cancel = extParams.optJSONObject("cancel");
                    // Seconds until the popup hides itself, 30 when the key is missing; -1, the
                    // value written into the saved copy below, skips storing a new deadline.
                    long pop_disappear_time = cancel.optLong("disappear_time", 30);
                    // Set before the deadline logic, so a message with a cancel object is
                    // scheduled even when its disappear_time is -1.
                    timed = true;

                    JSONObject cancel_action = cancel.optJSONObject("action");
                    if (cancel_action != null) {
                        // The cancel action's position becomes the message's own position, which
                        // dismiss checks for "Hide".
                        message.position = cancel_action.optString("position", "");
                    }

                    // Store the expiry time and save a copy of the message with the timer cleared and position "Hide"
                    if (pop_disappear_time != -1) {
                        // Absolute deadline in epoch milliseconds: disappear_time 30 read at
                        // 1,000,000 ms stores 1,030,000.
                        Prefs.putLong(SPKey.PUSH_NEW_USER_AWARD_TIME, pop_disappear_time * 1000 + System.currentTimeMillis());
                        // These edits change extParams in place, so the saved string carries
                        // disappear_time -1 and position "Hide" while this popup keeps the
                        // position read above.
                        cancel.put("disappear_time", -1);
                        if (cancel_action == null) {
                            cancel_action = new JSONObject();
                            cancel.put("action", cancel_action);
                        }
                        cancel_action.put("position", "Hide");

                        PushItemData tmpMsg = new PushItemData();
                        // Only msg_type, show_type, msg_content, ext_params and sound reach the
                        // saved JSON, as toJsonString writes no other field.
                        tmpMsg.extParams = extParams.toString();

                        tmpMsg.msgContent = message.msgContent;
                        tmpMsg.msgType = message.msgType;
                        tmpMsg.showType = message.showType;
                        tmpMsg.sound = message.sound;
                        tmpMsg.msgId = message.msgId;
                        tmpMsg.url = message.url;
                        tmpMsg.position = message.position;
                        tmpMsg.count = message.count;

                        tmpMsg.title = message.showType;
                        tmpMsg.description = message.showType;
                        String content = PushUtils.toJsonString(tmpMsg);
                        IydLog.i("IydPushPopwindow =" + content);

                        Prefs.putString(SPKey.PUSH_NEW_USER_AWARD, content);
                    } else {
                        // No copy is kept, and any previously stored deadline is left as it is.
                        Prefs.putString(SPKey.PUSH_NEW_USER_AWARD, "");
                    }

                }
            } else if ("text".equals(message.msgType)) {
                // A "text" message takes its display text from content; description is never set
                // for it, so the button below ends hidden.
                title = msgContent.optString("content");
            }
        } catch (Exception e) {
        }

        // Content text prefers title, falls back to description, and is hidden when both are
        // empty.
        if (!TextUtils.isEmpty(title)) {
            IydLog.i("IydPushPopwindow 1111 mTitle=" + title);
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(title);
        } else {
            if (!TextUtils.isEmpty(description)) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(description);
            } else {
                IydLog.i("IydPushPopwindow 122222");
                contentText.setVisibility(View.GONE);
            }
        }

        // A "news" button is always shown with the layout's own label; any other type shows it
        // only with a description as its label.
        if ("news".equals(message.msgType)) {
            buttonText.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(description)) {
                IydLog.i("IydPushPopwindow 333333");
                buttonText.setVisibility(View.VISIBLE);
                buttonText.setText(description);
            } else {
                IydLog.i("IydPushPopwindow 44444");
                buttonText.setVisibility(View.GONE);
            }
        }

        closeButton.setOnClickListener(new PopupCloseListener(this));

        if (!TextUtils.isEmpty(schemeAddress)) {
            buttonText.setOnClickListener(new PopupButtonListener(this));
        }

        setAnimationStyle(IydResources.StyleIds.luck_money_pop_style);

        PushShowEvent event = new PushShowEvent(false);
        // Posted with isShow false while the popup is built; dismiss posts the matching event with
        // true.
        mEvent.post(event);

        autoDismissTask = new PopupDismissTask(this);
        // Remaining time to the stored deadline; only a message with a cancel object has one, and
        // any other stays until it is closed.
        long time = Prefs.getLong(SPKey.PUSH_NEW_USER_AWARD_TIME, -1L) - System.currentTimeMillis();
        if (timed) {
            // With the deadline example above and the constructor running at 1,000,000 ms, the
            // delay is 30,000 ms.
            activity.getMainHandler().postDelayed(autoDismissTask, time);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending task stops a second dismiss after a close or button tap; when the
        // task itself is the caller this removal does nothing.
        if (autoDismissTask != null) {
            activity.getMainHandler().removeCallbacks(autoDismissTask);
        }
        // "Hide" comes from the cancel action or from PopupButtonListener, and resets the stored
        // deadline to -1.
        if ("Hide".equals(message.position)) {
            Prefs.putLong(SPKey.PUSH_NEW_USER_AWARD_TIME, -1L);
        }
        PushShowEvent event = new PushShowEvent(true);
        mEvent.post(event);
    }

    /**
     * Drops the message's extended parameters; PopupCloseListener calls it when the cancel action
     * names a position.
     */
    final void clearExtParams(String pos, PushItemData data) {
        data.extParams = null;
    }

    /**
     * Reads the link from the schemeAddress field and, when it has a non-empty action query
     * parameter that PushUtil can parse, posts a PushActionEvent whose reference is the app's ref,
     * an underscore and the action, e.g. ref "home" and action "open" give "home_open".
     */
    final void handleScheme(String scheme, PushItemData data) {
        Uri uri = Uri.parse(schemeAddress);
        if (uri != null) {
            String action = uri.getQueryParameter("action");
            if (!TextUtils.isEmpty(action)) {
                UriBundle uriBundle = PushUtil.parseUri(uri);
                IydLog.e("IydPushPopwindow", "IydPushPopwindow uriBundle=" + uriBundle);
                String reference;
                if (uriBundle != null) {
                    reference = app.getRef() + "_" + action;
                    PushActionEvent event = new PushActionEvent(uriBundle.bundle, reference);
                    mEvent.post(event);
                }
            }
        }
    }
}
