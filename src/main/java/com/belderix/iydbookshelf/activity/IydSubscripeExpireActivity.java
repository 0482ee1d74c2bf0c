/*
 * Shows a renewal prompt for membership (flag 0) or a book bag subscription (flag 1), with
 * separate wording for "expiring soon" and "expired". The subscribeData extra is parsed into
 * subscribeList, which hasExpiredBook scans for an entry with flag 2. The buttons go to subscribe
 * and close listeners, and a successful PayRequestEvent schedules SubscribeExpireFinishTask after
 * 800 ms. Opening and finishing use slide animations.
 */
package com.belderix.iydbookshelf.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iydcore.utils.SubscribeData;
import com.belderix.iydcore.utils.SubscribeDataJson;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class IydSubscripeExpireActivity extends IydBaseActivity {

    private TextView cancelButton;
    private TextView okButton;
    private TextView tipContent;

    List<SubscribeData> subscribeList;
    int flag = 0;// 0为vip过期标志，1为书包过期标志

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_expire);
        // initView has to run before the flag branches, because they write to tipContent and the
        // buttons it looks up.
        initView();
        Bundle extras = getIntent().getExtras();
        // A missing flag key reads as 0, which selects the membership case.
        flag = extras.getInt("flag");
        String subscribeData = extras.getString("subscribeData");
        IydLog.i("bookbag",
                "IydSubscripeExpireActivity  subscribeData=" + subscribeData);
        subscribeList = parseSubscribeList(subscribeData);

        if (flag == 0) {
            // 会员相关
            if (MemberUtils.loadMemberInfo().endDate > MemberUtils.loadMemberInfo().serverCurrentTime) {
                tipContent.setText("您的会员即将到期，是否续订会员？");
            } else {
                tipContent.setText("您的会员已过期，是否续订会员？");
            }
            okButton.setText("续订会员");
            cancelButton.setText("稍后再说");
        } else if (1 == flag) {
            // 书包相关
            if (hasExpiredBook()) {
                tipContent.setText("您订阅的书包已过期，立即续订，精彩享不停");
            } else {
                tipContent.setText("您订阅的书包即将到期，立即续订，精彩享不停");
            }
            okButton.setText("续订书包");
            cancelButton.setText("稍后再说");
        } else {
            // Any other flag returns early, keeping the layout's default texts and skipping the
            // opening animation.
            return;
        }
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
    }

    public void onEventMainThread(PayRequestEvent event) {
        if (event.isSuccess()) {
            mHandler.postDelayed(new SubscribeExpireFinishTask(IydSubscripeExpireActivity.this),
                    800L);
        }
    }

    private void initView() {
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        okButton = (TextView) findViewById(R.id.btn_ok);
        tipContent = (TextView) findViewById(R.id.tip_content);
        putItemTag(R.id.btn_ok, "btn_ok");
        putItemTag(R.id.btn_cancel, "btn_cancel");
        okButton.setOnClickListener(new ExpireSubscribeClickListener(this));
        cancelButton.setOnClickListener(new ExpireCloseClickListener(this));
    }

    /**
     * Returns an empty list for null, empty or invalid JSON. Items parsed before an error are
     * kept, and null results from fromJson are skipped; for example, three objects where the
     * second parses to null yield two items.
     */
    private List<SubscribeData> parseSubscribeList(String subscribeData) {
        List<SubscribeData> list = new ArrayList<>();
        if (!TextUtils.isEmpty(subscribeData)) {
            try {
                JSONArray mJSONArray = new JSONArray(subscribeData);
                SubscribeData item;
                for (int i = 0; i < mJSONArray.length(); i++) {
                    item = SubscribeDataJson.fromJson(mJSONArray.getJSONObject(i));
                    if (item != null)
                        list.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Returns true if any entry has flag 2; an empty list returns false, which gives the
     * expiring-soon text.
     */
    private boolean hasExpiredBook(){
        for (SubscribeData data : subscribeList){
            if(data.flag == 2){
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Calling this after super.finish applies the slide-out animation to this closing.
        overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
    }
}
