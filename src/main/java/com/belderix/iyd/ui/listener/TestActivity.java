/*
 * Screen with three buttons wired to push-message test listeners; while resumed it shows each
 * PushMessageEvent in a centered popup. It also nests UrlEscaper, which percent-encodes a string
 * one character at a time.
 */
package com.belderix.iyd.ui.listener;

import android.os.Bundle;
import android.view.Gravity;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.push.IydPushPopwindow;
import com.belderix.iydcore.event.push.PushMessageEvent;
import com.belderix.iydtools.app.IydBaseActivity;

public class TestActivity extends IydBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);

        findViewById(R.id.button1).setOnClickListener(new PushTestListener(this));
        findViewById(R.id.button2).setOnClickListener(new PushNewsAlertListener(this));
        findViewById(R.id.button3).setOnClickListener(new PushNewsToastListener(this));
    }

    /**
     * 推送信息弹窗显示.
     */
    public void onEventMainThread(PushMessageEvent event) {
        // Events that arrive while the activity is not resumed are dropped, not queued.
        if (isHasResume()) {
            new IydPushPopwindow(TestActivity.this, event.message).showAtLocation(getWindow()
                    .getDecorView(), Gravity.CENTER, 0, 0);
        }
    }



    public class UrlEscaper {

        /**
         * Letters and digits, as Character classifies them, are copied unchanged; other chars
         * below 256 become % plus two lowercase hex digits, so a space gives %20 and a newline
         * gives %0a; higher chars become %u plus their hex, so U+4E2D gives %u4e2d.
         */
        public String escape(String codeD) {
            StringBuffer outStr = new StringBuffer();
            // Six chars per input covers the longest output, which is %u plus four hex digits.
            outStr.ensureCapacity(codeD.length() * 6);

            for (int k = 0; k < codeD.length(); k++) {
                char c = codeD.charAt(k);
                if ((Character.isDigit(c)) || (Character.isLowerCase(c))
                        || (Character.isUpperCase(c))) {
                    outStr.append(c);
                } else if (c < 256) {
                    outStr.append("%");
                    if (c < 16) {
                        outStr.append("0");
                    }
                    outStr.append(Integer.toString(c, 16));
                } else {
                    outStr.append("%u");
                    outStr.append(Integer.toString(c, 16));
                }
            }
            return outStr.toString();
        }
    }

}
