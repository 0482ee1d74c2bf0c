/*
 * Feeds a ListView of recharge package rows built from INFO_BILLING_SAME entries. The constructor
 * copies the given list into its own, reads the screen density and prepares one set of
 * image-loader options with a placeholder for empty, failed and loading images. Each getView call
 * builds a price line and a list-price line from the first product of the entry's first billing.
 * It then fills a recycled row through BillingViewHolder and shows or hides the discount, the
 * struck-through price and the icon.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PayListAdapter extends BaseAdapter {

    /**
     * Owned copy of the rows, so later changes to the caller's list do not reach the adapter.
     */
    List<INFO_BILLING_SAME> billingList = new ArrayList<INFO_BILLING_SAME>();
    Context context;
    /**
     * Pixels per dp, used to convert the 15dp left padding in getView.
     */
    private float density;
    private DisplayImageOptions imageOptions;

    PayListAdapter(Context c, List<INFO_BILLING_SAME> list) {
        billingList.clear();
        billingList.addAll(list);
        context = c;
        // The context must be an Activity; getView also casts it to IydBaseActivity to reach the
        // shared image loader.
        density = ((Activity) context).getResources().getDisplayMetrics().density;
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(AppResources.Drawable2.aaa)
                .showImageOnFail(AppResources.Drawable2.aaa)
                .showImageOnLoading(AppResources.Drawable2.aaa)
                .build();
    }

    @Override
    public int getCount() {
        return billingList != null ? billingList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return billingList != null ? billingList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Card rows are those whose list_type is exactly "recharge_cards" or "digital_cards"; any
     * other value, including null, is treated as a plain product.
     */
    public boolean isCardType(INFO_BILLING_SAME bill) {
        if ("recharge_cards".equals(bill.list_type) || "digital_cards".equals(bill.list_type)) {
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (billingList != null) {
            INFO_BILLING_SAME bill = billingList.get(position);
            if (bill != null) {

                String priceText = "";
                String listPriceText = "";
                String label = "";
                String discount = "";
                // Card rows take their label from the entry name and other rows from the first
                // product's title. Both branches read only billing.get(0).products[0], so an entry
                // needs at least one billing with one product.
                if (isCardType(bill)) {
                    label = bill.name;
                    priceText = bill.billing.get(0).products[0].price;
                    listPriceText = bill.billing.get(0).products[0].list_price;
                    String unit = bill.billing.get(0).products[0].unit;
                    discount = bill.billing.get(0).products[0].discount;
                    if(RechargeConfig.isCurrencySymbol(unit)){
                        // priceText is the label plus the price and listPriceText is the list price, with the unit
                        // placed by the symbol rule. Name "Card", unit "¥", price "9" and
                        // list_price "10" give "Card¥9" and "¥10"; a non-symbol unit "U" gives
                        // "Card9U" and "10U".
                        priceText = label + unit + priceText;
                        listPriceText = unit + listPriceText;
                    }else{
                        priceText = label + priceText + unit;
                        listPriceText = listPriceText + unit;
                    }
                } else {
                    // Same formatting as the card branch, with the product title as label: title
                    // "Pack", unit "U" and price "9" give "Pack9U".
                    label = bill.billing.get(0).products[0].title;
                    priceText = bill.billing.get(0).products[0].price;
                    listPriceText = bill.billing.get(0).products[0].list_price;
                    String unit = bill.billing.get(0).products[0].unit;
                    discount = bill.billing.get(0).products[0].discount;
                    if(RechargeConfig.isCurrencySymbol(unit)){
                        priceText = label + unit + priceText;
                        listPriceText = unit + listPriceText;
                    }else{
                        priceText = label + priceText + unit;
                        listPriceText = listPriceText + unit;
                    }
                }

                BillingViewHolder holder = null;
                // Standard view recycling: a new row is inflated and its child views are cached in
                // a holder once, and a reused row gets its holder back from the tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(AppResources.Layout.user_recharge_package_bill_item, null);
                    holder = new BillingViewHolder();
                    holder.typeIcon = (ImageView) convertView.findViewById(AppResources.IdRes.img_type);
                    holder.typeText = (TextView) convertView.findViewById(AppResources.IdRes.sctv_type);
                    holder.promoText = (TextView) convertView.findViewById(AppResources.IdRes.tv_promo);
                    holder.discountText = (TextView) convertView.findViewById(AppResources.IdRes.tv_promo3);
                    holder.strikePriceText = (TextView) convertView.findViewById(AppResources.IdRes.tv_promo4);
                    holder.discountLayout1 = (FrameLayout) convertView.findViewById(AppResources.IdRes.user_bill_FrameLayout01);
                    holder.discountLayout2 = (FrameLayout) convertView.findViewById(AppResources.IdRes.user_bill_FrameLayout02);
                    holder.midIcon = (ImageView) convertView.findViewById(AppResources.IdRes.tv_mid);
                    holder.upIcon = (ImageView) convertView.findViewById(AppResources.IdRes.tv_up);
                    convertView.setTag(holder);
                } else {
                    holder = (BillingViewHolder) convertView.getTag();
                }
                // An imgId of -1 means there is no local drawable: the remote icon URL is loaded
                // if present, otherwise the icon is hidden. Any other value is set as a drawable
                // resource.
                if (bill.imgId == -1) {
                    if (bill.icon != null) {
                        holder.typeIcon.setVisibility(View.VISIBLE);
                        ((IydBaseActivity) context).getApp().imageLoaderHolder.displayImage(bill.icon, holder.typeIcon,
                                                                      imageOptions);
                    } else {
                        holder.typeIcon.setVisibility(View.GONE);
                    }

                } else {
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    holder.typeIcon.setImageResource(bill.imgId);
                }
                holder.typeText.setText(priceText);
                holder.strikePriceText.setText(listPriceText);
                // The discount text gets a fixed suffix character; with an empty discount the
                // suffix is still set, but the view is hidden just below.
                holder.discountText.setText(discount + "折");
                // An empty or null discount hides both discount frames and the discount text.
                // INVISIBLE on the frames keeps their layout space, while GONE on the text removes
                // it.
                if (TextUtils.isEmpty(discount)) {
                    holder.discountLayout1.setVisibility(View.INVISIBLE);
                    holder.discountLayout2.setVisibility(View.INVISIBLE);
                    holder.discountText.setVisibility(View.GONE);

                } else {
                    holder.discountLayout1.setVisibility(View.VISIBLE);
                    holder.discountLayout2.setVisibility(View.VISIBLE);
                    holder.midIcon.setVisibility(View.VISIBLE);
                    holder.upIcon.setVisibility(View.INVISIBLE);
                    holder.discountText.setVisibility(View.VISIBLE);
                }
                // The struck-through list price shows only when there is a discount. The strike
                // flag is ORed in, so setting it again on a recycled row has no further effect.
                if (TextUtils.isEmpty(discount)) {
                    holder.strikePriceText.setVisibility(View.GONE);
                } else {
                    holder.strikePriceText.setVisibility(View.VISIBLE);
                    holder.strikePriceText.setPaintFlags(
                            holder.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // promoText is never changed in this adapter, so these two checks depend on its
                // visibility in the inflated layout and on whether the icon was hidden above.
                if (holder.typeIcon.getVisibility() == View.GONE
                        && holder.promoText.getVisibility() == View.GONE) {
                    holder.typeText.setGravity(Gravity.CENTER);
                }
                if (holder.typeIcon.getVisibility() == View.GONE
                        && holder.promoText.getVisibility() == View.VISIBLE) {
                    // 15dp converted to pixels and rounded: at density 2.0 this is 30.5, truncated
                    // to 30 px.
                    holder.typeText.setPadding((int) (density * 15 + 0.5), 0, 0, 0);
                }

            }
        }
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    private class BillingViewHolder {

        ImageView typeIcon;
        TextView typeText;
        TextView promoText;
        FrameLayout discountLayout1;
        FrameLayout discountLayout2;
        ImageView midIcon;
        ImageView upIcon;
        TextView discountText;
        TextView strikePriceText;
    }
}
