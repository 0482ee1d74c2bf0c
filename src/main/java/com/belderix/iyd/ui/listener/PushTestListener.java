/*
 * On each click, builds a sample status-bar news push with a fixed JSON payload and passes it to
 * PushNotificationBuilder along with the activity's mApp.
 */
package com.belderix.iyd.ui.listener;

import android.view.View;

import cn.velvinor.push.PushNotificationBuilder;
import com.belderix.iydtools.push.PushItemData;

import org.json.JSONObject;

class PushTestListener implements View.OnClickListener {

    final TestActivity activity;

    PushTestListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PushItemData pushItemData = new PushItemData();
        pushItemData.msgType = "news";
        pushItemData.showType = "statusbar";
        pushItemData.sound = "default";
        // If building the JSON throws, msgContent is left unassigned and the push is still passed
        // to the builder.
        try {
            JSONObject object = new JSONObject();
            object.put("title", "测试");
            object.put("description", "测试测试测试测试测试测试");
            object.put("picurl", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487597505334&di=99a2984715fbf23cec4a6bf9fc38ff34&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F12%2F57%2F07%2F63758PICeCU.jpg");
            // The target URL is escaped by a UrlEscaper created on the activity instance, then
            // appended as the url query parameter.
            object.put("scheme_address", "app.scheme://s.app.example?action=webpage&url=" + activity.new UrlEscaper().escape("http://www.baidu.com"));
            pushItemData.msgContent = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PushNotificationBuilder builder = new PushNotificationBuilder();
        builder.handlePushData(activity.mApp, pushItemData);
    }
}
