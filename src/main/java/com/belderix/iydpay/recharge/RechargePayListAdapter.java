/*
 * List adapter that draws one row per billing product of a single payment method. Each row takes
 * its icon, brand and payment type from shared billing info, which it fetches from the callback on
 * every getView call. It takes price, unit, token amount, bonus and promo title from the row's own
 * product. The name line is built from styled spans appended in order: brand or a Google Play
 * label, then price and unit, with the currency symbol placed first where it applies. Non-Google
 * rows also fill a token line with an optional bonus and toggle a promo badge.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydcore.order.RechargeConfig;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.d.RechargeItemData;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.LeanTextView;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the product list; row data comes from that copy, and method-wide data
 * comes from the callback.
 */
public class RechargePayListAdapter extends BaseAdapter {

    /**
     * Supplies the billing info shared by all rows; it must be non-null before the first getView.
     */
    public RechargeItemData callback;
    /**
     * Never null; setDataList refills it in place.
     */
    private List<INFO_BILLING_PRODUCT> products = new ArrayList<>();

    private Context mContext;
    /**
     * Built once in the constructor: caches in memory and on disk, and uses one placeholder
     * drawable for empty URI, load failure and loading.
     */
    private DisplayImageOptions imageOptions;

    public RechargePayListAdapter(List<INFO_BILLING_PRODUCT> lst, RechargeItemData callback, Context context) {
        this.callback = callback;
        Log.e("RechargePayListAdapter", "RechargePayListAdapter 1111");
        setDataList(lst);
        this.mContext = context;
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(AppResources.DrawableRes.aaa)
                .showImageOnFail(AppResources.DrawableRes.aaa).showImageOnLoading(AppResources.DrawableRes.aaa).build();
    }

    /**
     * Copies entries into the existing list instead of keeping the caller's list, and a null
     * argument leaves the adapter empty. It does not call notifyDataSetChanged, so a shown list
     * only refreshes when the caller does that.
     */
    public void setDataList(List<INFO_BILLING_PRODUCT> lst) {
        Log.e("RechargePayListAdapter", "RechargePayListAdapter setDataList 1111");
        products.clear();
        if (lst == null) {
            Log.e("RechargePayListAdapter", "RechargePayListAdapter setDataList 2222");
        } else {
            products.addAll(lst);
            Log.e("RechargePayListAdapter", "RechargePayListAdapter dataList = " + products.size());
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getCount() - 1.
     */
    public INFO_BILLING_PRODUCT getProduct(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay tied to a product when the data changes.
        return position;
    }

    /**
     * Caches a row's child views in the row's tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public LeanTextView favourableTextView;
        public TextView promoTextView;
        public FrameLayout favourableLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and a
        // new holder is attached; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(AppResources.LayoutRes.user_recharge_new_list_item, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(AppResources.IdRes.icon);
            holder.nameText = (TextView) convertView.findViewById(AppResources.IdRes.name);
            holder.favourableTextView = (LeanTextView) convertView.findViewById(AppResources.IdRes.favourable_textview);
            holder.promoTextView = (TextView) convertView.findViewById(AppResources.IdRes.promo_text_view);
            holder.favourableLayout = (FrameLayout) convertView.findViewById(AppResources.IdRes.favourable_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        INFO_BILLING_PRODUCT product = getProduct(position);
        // The same billing info serves every row, and its billing list must have at least one
        // entry because index 0 is read below.
        INFO_BILLING_SAME sameInfo = callback.getBilling();
        Log.e("RechargePayListAdapter", "getView " + position + " imgId=" + sameInfo.imgId + " icon=" + sameInfo.icon + " title=" + product.title + " promo=" + product.promo_token + product.promoTokenUnit);
        // A whiteImgId of -1 means there is no local drawable: the remote icon is loaded if
        // present and the view is hidden if not. Any other value is set directly as a drawable
        // resource.
        if (sameInfo.whiteImgId == -1) {
            // Loading goes through the app's image loader after casting the context to
            // IydBaseActivity, so the context must be an activity of that type.
            if (sameInfo.icon != null) {
                holder.iconView.setVisibility(View.VISIBLE);
                ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(sameInfo.icon, holder.iconView, imageOptions);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(sameInfo.whiteImgId);
        }
        // The row title starts from the brand of the first billing entry, which the Google Play
        // label may replace.
        String name = sameInfo.billing.get(0).typeBrand;
        String price = product.price + "";
        String unitPrice = product.unit + "";
        // Token amount and unit are joined directly; for example, 500 and a unit give "500"
        // followed by the unit.
        String token = product.token + product.token_unit;
        String promoToken = null;
        // Only a positive bonus builds this text; with zero or less, promoToken stays null and
        // nothing is appended for it later.
        if (product.promo_token > 0) {
            // For example, a promo_token of 50 gives "+", then the localized handsel string, then
            // "50" and the bonus unit, in that order.
            promoToken = ("+" + mContext.getString(AppResources.StringRes.str_recharge_handsel)) + product.promo_token + product.promoTokenUnit;
        }
        // Cleared first because a recycled row still holds the previous row's text and the appends
        // below would add to it.
        holder.nameText.setText("");
        mContext.getResources().getDisplayMetrics();
        // Uses the same two conditions as the branch below: a google-pay type and sending enabled.
        if ("google-pay".equals(sameInfo.billing.get(0).type) && IydLog.getSendEnabled()) {
            name = mContext.getString(AppResources.StringRes.str_recharge_google_play);
        }
        SpannableString nameSS = new SpannableString(name);
        nameSS.setSpan(new android.text.style.TextAppearanceSpan(mContext, AppResources.StyleRes.paylist_style1), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.nameText.append(nameSS);
        // This branch writes only nameText; promoTextView and the promo badge are left as they
        // were.
        if ("google-pay".equals(sameInfo.billing.get(0).type) && IydLog.getSendEnabled()) {
            // Outside a Chinese locale, the price is prefixed with the yen sign and no unit text
            // is appended.
            if (!IydLog.isChineseLocale(mContext)) {
                SpannableString priceSS = new SpannableString("￥" + price);
                priceSS.setSpan(new android.text.style.TextAppearanceSpan(mContext, AppResources.StyleRes.paylist_style2), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameText.append(priceSS);
            } else if ("元".equals(unitPrice)) {
                SpannableString priceSS = new SpannableString(price);
                priceSS.setSpan(new android.text.style.TextAppearanceSpan(mContext, AppResources.StyleRes.paylist_style2), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameText.append(priceSS);
                if ("元".equals(unitPrice)) {
                    unitPrice = mContext.getString(AppResources.StringRes.str_recharge_unit);
                }
                SpannableString unitSS = new SpannableString(unitPrice);
                unitSS.setSpan(new android.text.style.TextAppearanceSpan(mContext, AppResources.StyleRes.paylist_style1), 0, unitPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameText.append(unitSS);
            }
            token.replace("阅点", " " + mContext.getString(AppResources.StringRes.str_token_unit));
        } else {
            // A unit accepted as a currency symbol goes before the price, for example "￥" then
            // "30"; any other unit goes after it, for example "30" then "元".
            if (RechargeConfig.isCurrencySymbol(unitPrice)) {
                SpannableString unitSS = new SpannableString(unitPrice);
                unitSS.setSpan(new android.text.style.TextAppearanceSpan(mContext, AppResources.StyleRes.paylist_style1), 0, unitPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameText.append(unitSS);
                SpannableString priceSS = new SpannableString(price);
                priceSS.setSpan(new android.text.style.TextAppearanceSpan(mContext, AppResources.StyleRes.paylist_style2), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameText.append(priceSS);
            } else {
                SpannableString priceSS = new SpannableString(price);
                priceSS.setSpan(new android.text.style.TextAppearanceSpan(mContext, AppResources.StyleRes.paylist_style2), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameText.append(priceSS);
                SpannableString unitSS = new SpannableString(unitPrice);
                unitSS.setSpan(new android.text.style.TextAppearanceSpan(mContext, AppResources.StyleRes.paylist_style1), 0, unitPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameText.append(unitSS);
            }
            // Cleared for the same recycling reason as nameText, before the token and bonus spans
            // are appended.
            holder.promoTextView.setText("");
            SpannableString tokenSS = new SpannableString(token);
            tokenSS.setSpan(new android.text.style.TextAppearanceSpan(mContext, AppResources.StyleRes.paylist_style3), 0, token.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.promoTextView.append(tokenSS);
            if (!TextUtils.isEmpty(promoToken)) {
                // When sending is enabled, the built-in token word in the bonus is replaced by the
                // localized unit, with no leading space.
                if (IydLog.getSendEnabled()) {
                    promoToken = promoToken.replace("阅点", mContext.getString(AppResources.StringRes.str_token_unit));
                }
                SpannableString promoTokenSS = new SpannableString(promoToken);
                promoTokenSS.setSpan(new android.text.style.TextAppearanceSpan(mContext, AppResources.StyleRes.paylist_promo_style), 0, promoToken.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.promoTextView.append(promoTokenSS);
            }
            // The badge frame and its text are both set in each case, so a recycled row that
            // reaches this branch drops any earlier badge.
            if (!TextUtils.isEmpty(product.promo_title)) {
                holder.favourableLayout.setVisibility(View.VISIBLE);
                holder.favourableTextView.setVisibility(View.VISIBLE);
                holder.favourableTextView.setText(product.promo_title);
            } else {
                holder.favourableLayout.setVisibility(View.GONE);
                holder.favourableTextView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
