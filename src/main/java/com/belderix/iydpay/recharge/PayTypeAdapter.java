/*
 * Backs the list of payment types on the recharge screen. It keeps its own list of
 * RechargeBillingItem rows and renders each one with the billing's image, a styled name and an
 * optional bracketed promo line. It also marks the row whose position equals selectedIndex.
 * Selection is held only as an index: callers set it with setSelectedIndex and then call
 * notifyDataSetChanged, as the pay-type click listener does.
 */
package com.belderix.iydpay.recharge;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.d.RechargeBillingItem;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends BaseAdapter {

    private Context mContext;

    private List<RechargeBillingItem> payTypes = new ArrayList<RechargeBillingItem>();

    @Override
    public Object getItem(int position) {
        return getPayType(position);
    }

    public PayTypeAdapter(Context context, List<RechargeBillingItem> rechargeTypes) {
        this.mContext = context;
        // A null or empty list leaves the adapter empty. Items are added to the adapter's own
        // ArrayList, so later additions to or removals from the caller's list are not seen.
        if (rechargeTypes != null && rechargeTypes.size() > 0) {
            this.payTypes.addAll(rechargeTypes);
        }
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    public RechargeBillingItem getPayType(int position) {
        return payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces every row but keeps selectedIndex, so the highlight stays on the same position in
     * the new list; notifyDataSetChanged is left to the caller.
     */
    public void setPayTypes(List<RechargeBillingItem> rechargeTypes) {
        payTypes.clear();
        payTypes.addAll(rechargeTypes);
    }

    /**
     * Defaults to 0, so the first row shows as selected until setSelectedIndex is called; an index
     * outside the list highlights no row.
     */
    private int selectedIndex;

    class PayTypeViewHolder {
        public ImageView typeImage;
        public TextView  typeName, typeMsg;
        public ImageView selectImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayTypeViewHolder holder;
        if (convertView == null) {
            holder = new PayTypeViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(AppResources.Layout.iyd_warm_recharge_pay_type, parent, false);
            holder.typeImage = (ImageView) convertView.findViewById(AppResources.IdRes.recharge_type_image_view);
            holder.typeName = (TextView) convertView.findViewById(AppResources.IdRes.recharge_type_name);
            holder.typeMsg = (TextView) convertView.findViewById(AppResources.IdRes.recharge_type_msg);
            holder.selectImage = (ImageView) convertView.findViewById(AppResources.IdRes.recharge_type_select_image_view);
            convertView.setTag(holder);
        } else {
            holder = (PayTypeViewHolder) convertView.getTag();
        }
        RechargeBillingItem rechargeBillingItem = payTypes.get(position);
        holder.typeImage.setImageResource(rechargeBillingItem.billing.rechargeWarmImageId);
        // The name view is cleared and the styled text appended, so a recycled row carries no old
        // text and the whole name takes warm_paytype_list_style.
        holder.typeName.setText("");
        SpannableString spanTitle;
        spanTitle = new SpannableString(rechargeBillingItem.billing.name);
        spanTitle.setSpan(new TextAppearanceSpan(mContext, AppResources.StyleRes.warm_paytype_list_style), 0, rechargeBillingItem.billing.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.typeName.append(spanTitle);
        // Example: a promoTitle of "10% off" is shown as "(10% off)" in the promo style; a null or
        // empty promo sets the view GONE, so the row collapses.
        if (!TextUtils.isEmpty(rechargeBillingItem.promoTitle)) {
            holder.typeMsg.setVisibility(View.VISIBLE);
            holder.typeMsg.setText("");
            String promoTitle = "(" + rechargeBillingItem.promoTitle + ")";
            spanTitle = new SpannableString(promoTitle);
            spanTitle.setSpan(new TextAppearanceSpan(mContext, AppResources.StyleRes.warm_paytype_promte_style), 0, promoTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.typeMsg.append(spanTitle);
        } else {
            holder.typeMsg.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because a recycled row may still show the check mark
        // from another position.
        if (position == selectedIndex) {
            holder.selectImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
