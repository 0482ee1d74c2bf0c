package com.belderix.iyd.ui.listener;

import android.view.View;

import com.belderix.iydtools.push.PushItemData;

import cn.velvinor.push.ForegroundNotifier;

import org.json.JSONObject;

/**
 * On each click, builds a fixed news push message with toast show type and default sound, and
 * hands it with the activity's mApp to a new ForegroundNotifier. The content JSON carries the same
 * four fields as the alert variant, so the two differ only in show type and receiver.
 */
class PushNewsToastListener implements View.OnClickListener {

    final TestActivity activity;

    PushNewsToastListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PushItemData pushItemData = new PushItemData();
        pushItemData.msgType = "news";
        pushItemData.showType = "toast";
        pushItemData.sound = "default";
        try {
            JSONObject data = new JSONObject();
            data.put("title", "测试");
            data.put("description", "测试测试测试测试测试测试");
            data.put("picurl", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487597505334&di=99a2984715fbf23cec4a6bf9fc38ff34&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F12%2F57%2F07%2F63758PICeCU.jpg");
            data.put("scheme_address", "demoapp.reader://s.links.example?action=open_brief&bookid=693720");

            // Set after every put succeeds; an exception skips this assignment, but show is still
            // called below.
            pushItemData.msgContent = data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ForegroundNotifier().show(activity.mApp, pushItemData);

    }
}
