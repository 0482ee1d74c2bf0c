/*
 * Shows an expiry prompt for a membership or a book bag, choosing the wording from the serviceType
 * extra, and wires the renew and redownload buttons to listeners. A successful PayRequestEvent
 * schedules MemberExpireFinishTask on mHandler 800 ms later. getPcodeByServiceType finds the
 * product code for a service type in the subscribe list saved in Prefs, or falls back to a default
 * code.
 */
package com.belderix.iydbookshelf.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydcore.utils.BagProductData;
import com.belderix.iydcore.utils.BagProductJsonUtils;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

import org.json.JSONArray;

public class IydBookMemberExpire extends IydBaseActivity {

    private TextView renewButton;
    private TextView redownloadButton;

    private TextView tipContent;

    String bookId;
    String serviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_member_expire);

        bookId = getIntent().getStringExtra("bookId");
        serviceType = getIntent().getStringExtra("serviceType");
        IydLog.i("bookbag",
                "IydBookMemberExpire  serviceType=" + serviceType);
        initView();
    }

    /**
     * Only successful payment events schedule the delayed task; failed ones leave the screen as it
     * is.
     */
    public void onEventMainThread(PayRequestEvent event) {
        if (event.isSuccess()) {
            mHandler.postDelayed(new MemberExpireFinishTask(IydBookMemberExpire.this),
                    800L);
        }
    }

    private void initView() {
        renewButton = (TextView) findViewById(R.id.member_renew);
        redownloadButton = (TextView) findViewById(R.id.member_redownload);
        tipContent = (TextView) findViewById(R.id.member_tip_content);
        // Only the exact value "RedDiamond" gets the membership wording; a null or any other
        // service type gets the book bag wording.
        if ("RedDiamond".equals(serviceType)) {
            tipContent.setText("您的会员已过期，是否续订会员？");
            renewButton.setText("续订会员");
        } else {
            tipContent.setText("您订阅的书包已过期，立即续订，精彩享不停！");
            renewButton.setText("续订书包");
        }
        renewButton.setOnClickListener(new MemberExpireOrderClickListener(this));
        redownloadButton.setOnClickListener(new MemberExpireRechargeClickListener(this));
    }

    /**
     * Returns the productCode of the first stored product whose serviceType equals the argument.
     * An empty stored list, an empty argument, no match or a parse error returns the default code.
     * For example, if the stored array holds types A then B and the argument is B, B's code is
     * returned.
     */
    final String getPcodeByServiceType(String serviceType) {
        String pcode = "";
        String bagProductArrayStr = Prefs.getString(SPKey.SUBSCRIBE_LIST, "");
        IydLog.i("bookbag",
                "IydBookMemberExpire  getPcodeByServiceType bagProductArrayStr ="
                        + bagProductArrayStr);
        // 默认的productCode
        pcode = "b001c890da431968da7275bdff191082";
        // TextUtils.isEmpty treats null the same as an empty string, so a missing pref or a null
        // argument skips parsing.
        if (!TextUtils.isEmpty(bagProductArrayStr) && !TextUtils.isEmpty(serviceType)) {
            try {
                JSONArray mJSONArray = new JSONArray(bagProductArrayStr);
                List<BagProductData> list = BagProductJsonUtils
                        .fromJsonArray(mJSONArray);
                if (list == null || list.size() == 0)
                    return pcode;
                for (BagProductData product : list) {
                    if (serviceType.equals(product.serviceType)) {
                        pcode = product.productCode;
                        return pcode;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pcode;
    }
}
