/*
 * List adapter for coupon rows that can be used. Each row shows the price with a styled currency
 * sign, the remark, validity dates, the source and the spending condition. For status 2 rows,
 * bindView compares the coupon's timeCondition with the item's nowTime. It shows the use button
 * only once that time has passed. Tapping the button reports the coupon through
 * UsableCouponClickListener to OnCouponUseListener.
 */
package com.torredex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.DateUtils;
import com.belderix.iydtools.utils.IydLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UsableCouponAdapter extends BaseListAdapter<VouchersData> {

    /**
     * Read by UsableCouponClickListener; when this is null, taps are only tracked.
     */
    OnCouponUseListener listener;
    /**
     * Cast from the constructor's context, so the adapter must be created with an IydBaseActivity
     * or it throws ClassCastException.
     */
    IydBaseActivity activity;

    public UsableCouponAdapter(Context context, List<VouchersData> dataList, int itemLayoutId,
                               OnCouponUseListener userListener) {
        super(context, dataList, itemLayoutId);
        listener = userListener;
        activity = ((IydBaseActivity) context);
    }

    @Override
    public void bindView(ViewHolder holder, final int position, final VouchersData item) {
        final TextView tvnamepay = (TextView) holder.getView(AppResources.IdRes.coupon_name);
        final TextView tvzfb_tv = (TextView) holder.getView(AppResources.IdRes.coupon_from_tv);
        final TextView tvzfb_tv2 = (TextView) holder.getView(AppResources.IdRes.coupon_range_tv);
        final TextView tvzfb_tv3 = (TextView) holder.getView(AppResources.IdRes.coupon_time_tv);
        final TextView tvzfb_tv4 = (TextView) holder.getView(AppResources.IdRes.coupon_use_range_tv);
        // The stored tag includes the row position and is read back under the same key when the
        // button is clicked.
        activity.putItemTag("CouponFragment", AppResources.IdRes.coupon_usebtn_tv,
                "coupon_usebtn_tv" + position);

        // Only status 2 rows set the use button's listener and visibility. Other rows leave it as
        // the reused view had it.
        if (item.status == 2) {
            VoucherUtil.printLog("CouponFragmentAdapter item=" + item);

            // 换算为秒，与 nowTime 比较
            long time = 0;
            if (!TextUtils.isEmpty(item.timeCondition)) {
                time = DateUtils.parseTime(item.timeCondition, "yyyy-MM-dd HH:mm:ss") / 1000;
            }

            TextView btn = (TextView) holder.getView(AppResources.IdRes.coupon_usebtn_tv);
            btn.setOnClickListener(new UsableCouponClickListener(this, item));

            VoucherUtil.printLog("CouponFragmentAdapter time=" + time);
            VoucherUtil.printLog("CouponFragmentAdapter nowTime=" + item.nowTime);
            // Both values are compared in seconds. With time 1000, a nowTime of 999 hides the
            // button and 1001 shows it. An empty timeCondition leaves time at 0, so the button
            // shows whenever nowTime is positive.
            if (time >= item.nowTime) {
                btn.setVisibility(View.GONE);
            } else {
                btn.setVisibility(View.VISIBLE);
            }
        }

        // The text is cleared first because appending would otherwise add to text left from a
        // reused row. Only the currency sign is styled.
        tvnamepay.setText("");
        SpannableString ss = new SpannableString("\uFFE5");
        ss.setSpan(new TextAppearanceSpan(activity, AppResources.StyleRes.pay_unit_style), 0,
                "\uFFE5".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvnamepay.append(ss);
        tvnamepay.append(item.discountPrice);

        if (!TextUtils.isEmpty(item.remark)) {
            tvzfb_tv2.setVisibility(View.VISIBLE);
            tvzfb_tv2.setText(item.remark);
        } else {
            tvzfb_tv2.setVisibility(View.INVISIBLE);
        }

        // 判断是否存在起始时间
        if (TextUtils.isEmpty(item.giveUserTime)) {
            tvzfb_tv3.setText(formatDate(item.expiredTime));
        } else {
            tvzfb_tv3.setText(formatDate(item.giveUserTime) + "-" + formatDate(item.expiredTime));
        }

        // An empty source is INVISIBLE and keeps its space, while an empty condition below uses
        // GONE and collapses.
        if (!TextUtils.isEmpty(item.couponGiveScore)) {
            tvzfb_tv.setVisibility(View.VISIBLE);
            tvzfb_tv.setText(ShareStrings.format(activity
                    .getString(AppResources.StringRes.str_card_from), item.couponGiveScore));
        } else {
            tvzfb_tv.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(item.priceCondition)) {
            tvzfb_tv4.setVisibility(View.VISIBLE);
            tvzfb_tv4.setText(ShareStrings.format(activity
                    .getString(AppResources.StringRes.str_card_discount), item.priceCondition));
        } else {
            tvzfb_tv4.setVisibility(View.GONE);
        }

    }

    /**
     * Turns a "yyyy-MM-dd hh:mm:ss" string into "yyyy.MM.dd". Empty input or a ParseException
     * yields an empty string.
     */
    public String formatDate(String dateStr) {
        String time = "";

        if (TextUtils.isEmpty(dateStr))
            return time;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date = format.parse(dateStr);
            SimpleDateFormat y = new SimpleDateFormat("yyyy");
            SimpleDateFormat m = new SimpleDateFormat("MM");
            SimpleDateFormat d = new SimpleDateFormat("dd");
            time = y.format(date) + "." + m.format(date) + "." + d.format(date);
            IydLog.e("--dateStr=" + dateStr);
            IydLog.e("--time=" + time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

}
