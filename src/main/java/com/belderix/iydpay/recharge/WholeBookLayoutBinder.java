/*
 * Binds the whole-book button area of a screen to a WholeBookLayoutData. bind stores the data,
 * looks up the label and the two icons, and registers a tracking tag for the button. bindLayout
 * then sets the label and icon visibility and installs a WholeBookClickListener. On click, that
 * listener calls postClickEvent, which uses the activity and bookId saved by bind, so binding has
 * to happen before any click.
 */
package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.order.ClickEvent;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.app.IydBaseActivity;

import org.json.JSONObject;

public class WholeBookLayoutBinder {
    private ImageView dlIcon;
    private TextView dlText;
    private ImageView privilegesIcon;
    private int requestCode;
    private LinearLayout container;
    private WholeBookLayoutData data;
    /**
     * The source passed to bind; WholeBookClickListener reads it from this binder.
     */
    String source = null;
    /**
     * The activity passed to bind; postClickEvent posts through its event bus and
     * WholeBookClickListener finishes it.
     */
    IydBaseActivity activity = null;
    private String bookId = null;
    private String payInfo = "";
    /**
     * 绑定将整本图书显示区域相关界面初始化
     */
    public void bind(View contentView, LinearLayout whole_book_button, WholeBookLayoutData dlWholeBookData, String src, IydBaseActivity activity, View.OnClickListener listener, String tag) {
        // A null view, data or button returns without storing anything and without setting a click
        // listener; activity is not checked and must be non-null, because it is used a few lines
        // below.
        if (contentView == null || dlWholeBookData == null || whole_book_button == null) {
         return;
        }
        this.activity = activity;
        source=src;
        container = whole_book_button;
        data = dlWholeBookData;
        dlIcon = (ImageView) contentView.findViewById(AppResources.IdRes.whole_book_dl_icon);
        dlText = (TextView) contentView.findViewById(AppResources.IdRes.whole_book_dltv_str);
        privilegesIcon = (ImageView) contentView.findViewById(AppResources.IdRes.privileges_logo);
        bookId = data.bookId;
        payInfo = data.payInfo;
        requestCode=data.requestCode;
        // The button's tracking tag is the caller's tag with "mdlwholebookBtnLayout" appended, so
        // tag "read_" registers "read_mdlwholebookBtnLayout" under the button's id.
        this.activity.putItemTag(container.getId(), tag + "mdlwholebookBtnLayout");
        bindLayout(listener);
    }

    /**
     *  设置界面的显示效果
     */
    private void bindLayout(View.OnClickListener listener) {
        // With showOpenMember set, the label is subTitle1 and subTitle2 on two lines; otherwise it
        // is title.
        if (data.showOpenMember)
            dlText.setText(data.subTitle1+"\n"+data.subTitle2);
        else
            dlText.setText(data.title);
        // "crown-discount" shows both icons, "crown" only the download icon, "discount" only the
        // privileges icon; "none", null or any other type hides both.
        if ("crown-discount".equals(data.type)){
            dlIcon.setVisibility(View.VISIBLE);
            privilegesIcon.setVisibility(View.VISIBLE);
        }
        else if ("crown".equals(data.type)){
            dlIcon.setVisibility(View.VISIBLE);
            privilegesIcon.setVisibility(View.GONE);
        }
        else if ("discount".equals(data.type)){
            dlIcon.setVisibility(View.GONE);
            privilegesIcon.setVisibility(View.VISIBLE);
        }
        else if ("none".equals(data.type)){
            dlIcon.setVisibility(View.GONE);
            privilegesIcon.setVisibility(View.GONE);
        }
        else {
            dlIcon.setVisibility(View.GONE);
            privilegesIcon.setVisibility(View.GONE);
        }
        // The listener is installed only here, after every field it relies on has been set by
        // bind.
        container.setOnClickListener(new WholeBookClickListener(this,listener));
    }

    /**
     * Posts a ClickEvent keyed by bookId, with the activity's fully qualified class name and
     * BookTarget's class name as values, and a JSON extra whose "ref" is that activity class name.
     */
    final void postClickEvent() {
        String event_tag = bookId;
        String value1 = activity.getClass().getName();
        String value2 = BookTarget.class.getName();
        JSONObject object = new JSONObject();
        try {
            object.put("ref", value1);
        } catch (Exception e) {

        }
        // The JSON extra is serialised to a string here, so ClickEvent receives text such as
        // {"ref":"<activity class name>"}.
        ClickEvent clickEvent = new ClickEvent(event_tag, value1, value2, object.toString());
        activity.getEventBus().post(clickEvent);
    }
}
