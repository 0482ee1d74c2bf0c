/*
 * On each click, builds a fixed news push message with alert show type and default sound, and
 * passes it to a new PushDataDispatcher along with the activity's mEvent. The message body is a
 * JSON object holding title, description, picture URL and scheme address. That object is
 * serialized into msgContent before dispatch.
 */
package com.belderix.iyd.ui.listener;

import android.view.View;

import com.belderix.iydtools.push.PushItemData;

import cn.velvinor.push.PushDataDispatcher;

import org.json.JSONObject;

class PushNewsAlertListener implements View.OnClickListener {

    /**
     * Read on every click, so the dispatch uses whatever mEvent the activity holds at that moment.
     */
    final TestActivity activity;

    PushNewsAlertListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PushItemData pushItemData = new PushItemData();
        pushItemData.msgType = "news";
        pushItemData.showType = "alert";
        pushItemData.sound = "default";
        try {
            JSONObject data = new JSONObject();
            data.put("title", "测试");
            data.put("description", "测试测试测试测试测试测试");
            data.put("picurl", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487597505334&di=99a2984715fbf23cec4a6bf9fc38ff34&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F12%2F57%2F07%2F63758PICeCU.jpg");
            data.put("scheme_address", "demoapp.reader://s.links.example?action=open_brief&bookid=693720");

            // Assigned only once all four puts have succeeded. If a put throws, msgContent is
            // never set here, yet the dispatch below still runs.
            pushItemData.msgContent = data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new PushDataDispatcher().dispatchPushData(pushItemData, activity.mEvent);
    }
}
