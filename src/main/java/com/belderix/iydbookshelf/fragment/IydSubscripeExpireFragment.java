/*
 * Shows a renewal prompt for either a membership (flag 0) or subscribed book packages (flag 1),
 * chosen from the fragment arguments. For packages, the subscribeData JSON array is parsed into
 * SubscribeData entries, and hasExpiredBook picks between expired and about-to-expire wording.
 * Each prompt records when it was shown in Prefs under its own key. The ok and cancel buttons
 * delegate to listener classes. onEventMainThread closes the fragment once a pay request succeeds
 * and opens any intent that event carries.
 */
package com.belderix.iydbookshelf.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iydcore.utils.SubscribeData;
import com.belderix.iydcore.utils.SubscribeDataJson;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class IydSubscripeExpireFragment extends IydBaseFragment {

    private TextView cancelButton;
    private TextView okButton;
    private TextView tipText;
    /**
     * 0 selects the membership prompt, 1 the book-package prompt; any other value closes the
     * fragment.
     */
    int expireType = 0;
    List<SubscribeData> subscribeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscribe_expire, container, false);

        initViews(view);

        Bundle args = getArguments();
        // Bundle.getInt returns 0 for a missing key, so arguments without "flag" show the
        // membership prompt.
        expireType = args.getInt("flag");
        String subscribeData = args.getString("subscribeData");
        IydLog.i("bookbag", "IydSubscripeExpireActivity  subscribeData=" + subscribeData);
        // Parsed before the branch below, because the package wording depends on subscribeList
        // through hasExpiredBook.
        subscribeList = parseSubscribeData(subscribeData);


        if (expireType == 0) {
            // An end date still ahead of the server's current time means the membership is about
            // to expire rather than already expired.
            if (MemberUtils.loadMemberInfo().endDate > MemberUtils.loadMemberInfo().serverCurrentTime) {
                tipText.setText("您的会员即将到期，是否续订会员？");
            } else {
                tipText.setText("您的会员已过期，是否续订会员？");
            }
            okButton.setText("续订会员");
            cancelButton.setText("稍后再说");
            // Records when the membership prompt was shown. Package prompts use SUBSCRIBE_TIP
            // instead.
            Prefs.putLong(SPKey.MEMBER_TIP, System.currentTimeMillis());
        } else if (1 == expireType) {
            if (hasExpiredBook()) {
                tipText.setText("您订阅的书包已过期，立即续订，精彩享不停");
            } else {
                tipText.setText("您订阅的书包即将到期，立即续订，精彩享不停");
            }
            okButton.setText("续订书包");
            cancelButton.setText("稍后再说");
            Prefs.putLong(SPKey.SUBSCRIBE_TIP, System.currentTimeMillis());
        } else {
            // For other flag values the fragment is popped, but the view is still given a root
            // click listener and returned.
            popBackStackSafely();
        }

        view.setOnClickListener(new ExpireNoOpClickListener(this));

        return view;
    }

    private void initViews(View view) {
        cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
        okButton = (TextView) view.findViewById(R.id.btn_ok);
        tipText = (TextView) view.findViewById(R.id.tip_content);

        // Registers names for the two button ids in the fragment's item-tag table.
        putItemTag(R.id.btn_ok, "btn_ok");
        putItemTag(R.id.btn_cancel, "btn_cancel");

        okButton.setOnClickListener(new ExpireSubscribeClickListener(this));
        cancelButton.setOnClickListener(new ExpireCloseClickListener(this));
    }

    /**
     * Never returns null. Empty input gives an empty list, entries for which fromJson returns null
     * are skipped, and a parse failure partway through keeps the entries read before it.
     */
    private List<SubscribeData> parseSubscribeData(String subscribeData) {
        List<SubscribeData> subscribeList = new ArrayList<>();
        if (!TextUtils.isEmpty(subscribeData)) {
            try {
                JSONArray objArray = new JSONArray(subscribeData);
                for (int i = 0; i < objArray.length(); i++) {
                    SubscribeData itemData = SubscribeDataJson.fromJson(objArray.getJSONObject(i));
                    if (itemData != null) {
                        subscribeList.add(itemData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subscribeList;
    }

    /**
     * Returns true if any entry has flag 2. An empty list returns false, which selects the
     * about-to-expire wording.
     */
    private boolean hasExpiredBook() {
        boolean isExpired = false;
        for (SubscribeData itemData : subscribeList) {
            // flag 2 marks an already expired subscription
            if (itemData.flag == 2) {
                isExpired = true;
                break;
            }
        }
        return isExpired;
    }


    /**
     * 订阅相关处理
     */
    public void onEventMainThread(PayRequestEvent event) {
        // Only a successful pay request closes the prompt; failed requests leave it open. The
        // fragment is popped before the optional intent is started.
        if (event.isSuccess()) {
            popBackStackSafely();
            if (event.intent != null) {
                startActivity(event.intent);
            }
        }
    }
}
