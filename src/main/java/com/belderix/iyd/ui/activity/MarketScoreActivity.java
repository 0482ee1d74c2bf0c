/*
 * Rating prompt screen with app, back and close icons that share one click listener. When the
 * activity resumes with shouldOpenWeb set, it opens the gift voucher page in the web view
 * activity, passing its own class name as the ref extra, and finishes.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

public class MarketScoreActivity extends IydBaseActivity {

    private ImageView appIcon;
    private ImageView backIcon;
    private ImageView closeIcon;
    /**
     * Package-private. This class only ever sets it to false, and onResume acts on it when it is
     * true.
     */
    boolean shouldOpenWeb = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IydLog.e("lff001122", "MarketScoreActivity onCreate11111");
        setContentView(R.layout.market_score_layout);
        initView();
        setClickListeners();
    }

    private void initView() {
        appIcon = (ImageView) findViewById(R.id.score_app);
        backIcon = (ImageView) findViewById(R.id.score_back);
        closeIcon = (ImageView) findViewById(R.id.score_title_close);

        putItemTag(R.id.score_back, "market_finish");
        putItemTag(R.id.score_title_close, "market_close");
        putItemTag(R.id.score_app, "market_app_enter");
    }

    private void setClickListeners() {
        MarketScoreClickListener listener = new MarketScoreClickListener(this);
        closeIcon.setOnClickListener(listener);
        appIcon.setOnClickListener(listener);
        backIcon.setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        IydLog.e("lff001122", "MarketScoreActivity onResume333:" + shouldOpenWeb);
        if (shouldOpenWeb) {
            // Cleared before acting so that a later resume does not open the page a second time.
            shouldOpenWeb = false;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("url", ApiUrls.giftVoucherUrl);
            bundle.putString("ref", MarketScoreActivity.class.getName());
            intent.putExtras(bundle);
            intent.setClass(MarketScoreActivity.this, CustomWebviewActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the task, so returning from the web view does not
            // show it again.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so pressing back does not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
