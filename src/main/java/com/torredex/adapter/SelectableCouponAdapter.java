/*
 * List adapter that renders coupon rows with a selection marker. Each row shows the price with a
 * styled currency sign, the remark, a validity date range, the source and the spending condition.
 * The row whose couponId matches the selected coupon is highlighted. bindView passes each item to
 * convert, which does all the view work. setSelectedCoupon redraws the list at once, while
 * setSelectable takes effect on the next redraw. Status 2 rows get a use-button listener that
 * reports through OnCouponUseListener, but the button is set to GONE.
 */
package com.torredex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SelectableCouponAdapter extends BaseListAdapter {

    /**
     * Set by the constructor and read by SelectableCouponClickListener, which skips the callback
     * when this is null.
     */
    OnCouponUseListener listener;
    /**
     * The constructor casts its context to this type, so the adapter must be built with an
     * IydBaseActivity or it throws ClassCastException.
     */
    IydBaseActivity activity;
    /**
     * When false, every row uses the plain background and hides the selection marker.
     */
    private boolean selectable = true;
    /**
     * Rows are matched to this coupon by couponId only, so a different object with the same id
     * still shows as selected.
     */
    private VouchersData selectedCoupon;

    @Override
    public void bindView(ViewHolder holder, int position, Object item) {
        // BaseListAdapter is used raw here, so the item arrives as Object and must be a
        // VouchersData.
        convert(holder, position, (VouchersData) item);
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }

    public SelectableCouponAdapter(Context context, List<VouchersData> dataList, int itemLayoutId,
                                   OnCouponUseListener userListener) {
        super(context, dataList, itemLayoutId);
        listener = userListener;
        activity = ((IydBaseActivity) context);
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, which moves the highlight to the new
     * coupon; passing null clears it.
     */
    public void setSelectedCoupon(VouchersData coupon) {
        selectedCoupon = coupon;
        notifyDataSetChanged();
    }

    public void convert(ViewHolder holder, final int position, final VouchersData item) {
        final TextView tvnamepay = (TextView) holder.getView(AppResources.IdRes.coupon_name);
        final TextView tvzfb_tv = (TextView) holder.getView(AppResources.IdRes.coupon_from_tv);
        final TextView tvzfb_tv2 = (TextView) holder.getView(AppResources.IdRes.coupon_range_tv);
        final TextView tvzfb_tv3 = (TextView) holder.getView(AppResources.IdRes.coupon_time_tv);
        final TextView tvzfb_tv4 = (TextView) holder.getView(AppResources.IdRes.coupon_use_range_tv);
        final ImageView seltv = (ImageView) holder.getView(AppResources.IdRes.coupon_usesel_imageView);
        final RelativeLayout itemLayout = (RelativeLayout) holder.getView(AppResources.IdRes.coupon_layout2);

        // Stores a tag for the use button that includes the row position.
        // SelectableCouponClickListener reads it back with the same key for tracking.
        activity.putItemTag("CouponFragment", AppResources.IdRes.coupon_usebtn_tv,
                "coupon_usebtn_tv" + position);

        // Only status 2 rows touch the use button: they attach a listener bound to this coupon and
        // set the button to GONE. Other rows leave the button as the reused view had it.
        if (item.status == 2) {
            VoucherUtil.printLog("CouponFragmentAdapter item=" + item);

            long time = 0;
            if (!TextUtils.isEmpty(item.timeCondition)) {
                time = DateUtils.parseTime(item.timeCondition, "yyyy-MM-dd HH:mm:ss") / 1000;
            }

            TextView btn = (TextView) holder.getView(AppResources.IdRes.coupon_usebtn_tv);
            btn.setOnClickListener(new SelectableCouponClickListener(this, item));

            VoucherUtil.printLog("CouponFragmentAdapter time=" + time);
            VoucherUtil.printLog("CouponFragmentAdapter nowTime=" + item.nowTime);
            btn.setVisibility(View.GONE);
        }

        // The text is cleared before appending because a reused row still holds its previous
        // price. Only the currency sign gets the pay_unit_style appearance; the price is appended
        // after it unstyled.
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

        // An empty source line is INVISIBLE so it keeps its space, while an empty condition line
        // below uses GONE and collapses.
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

        // Every branch sets the background explicitly, because reused views would otherwise keep
        // the state of another row.
        if (!selectable) {
            itemLayout.setBackgroundResource(AppResources.DrawableRes.coupon_item_up);
            seltv.setVisibility(View.GONE);
        } else {
            // The selected row gets the coupon_item_down background and the checked marker. Every
            // other row is reset to the normal background and marker.
            if (selectedCoupon != null && selectedCoupon.couponId.equals(item.couponId)) {
                itemLayout.setBackgroundResource(AppResources.DrawableRes.coupon_item_down);
                seltv.setImageResource(AppResources.DrawableRes.recharge_warm_vouchers_sel);
            } else {
                itemLayout.setBackgroundResource(AppResources.DrawableRes.coupon_item_btn);
                seltv.setImageResource(AppResources.DrawableRes.recharge_warm_type_img);
            }
        }
    }

    /**
     * Turns a "yyyy-MM-dd hh:mm:ss" string into "yyyy.MM.dd" and drops the time part. Empty input
     * or a ParseException gives an empty string.
     */
    public String formatDate(String dateStr) {
        String time = "";
        if (TextUtils.isEmpty(dateStr)) {
            return time;
        }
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

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Casts the base adapter's item to a coupon; both getItem and the click flow get their coupon
     * through this.
     */
    public VouchersData getCoupon(int position) {
        return (VouchersData) super.getItem(position);
    }
}
