/*
 * Handler for TestWebviewActivity. Message 0 resets webReady to false and compares the intent's
 * url extra against three known URLs. Every message then reaches the base handleMessage.
 */
package cn.velvinor.maintab;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belderix.iydcore.event.web.page.PageLoadEvent;
import com.belderix.iydtools.net.ApiUrls;

class TestWebviewHandler extends Handler {
    final TestWebviewActivity activity;

    /**
     * The implicit Handler() superclass constructor binds this handler to the looper of the thread
     * that creates it.
     */
    TestWebviewHandler(TestWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Only logs which known page the intent URL points to
                String url = this.activity.getIntent().getExtras().getString("url");
                Log.e("WebLog", "TestWebviewActivity onCreate 11111");
                this.activity.webReady = false;
                // equals is called on the constants, so a null url matches none and reaches the
                // final break.
                if (ApiUrls.publishChannelUrl.equals(url)) {
                    Log.e("WebLog", "TestWebviewActivity onCreate 2222");
                    break;
                } else if (PageLoadEvent.PRIMARY_URL.equals(url)) {
                    Log.e("WebLog", "TestWebviewActivity onCreate 3333");
                    break;
                } else if (PageLoadEvent.SECONDARY_URL.equals(url)) {
                    Log.e("WebLog", "TestWebviewActivity onCreate 4444");
                    break;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
