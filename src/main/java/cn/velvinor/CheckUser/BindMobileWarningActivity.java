package cn.velvinor.CheckUser;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.event.FinishEvent;

/**
 * Web view activity whose back press and noop both finish through an event instead of closing
 * directly.
 */
public class BindMobileWarningActivity extends CustomWebviewActivity {
    @Override
    public void onBackPressed() {
        // Back press posts a FinishEvent rather than calling the default handling.
        this.mEvent.post(new FinishEvent());
    }

    @Override
    public void noop() {
        this.mEvent.post(new FinishEvent());
    }
}
