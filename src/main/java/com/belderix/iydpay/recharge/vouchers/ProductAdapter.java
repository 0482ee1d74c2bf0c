/*
 * Supplies rows for a list of recharge products and reports which product counts as chosen. With
 * exactly one product, every getView call inflates a single-item layout that also shows the
 * pay-way text and icon, and passes that product to the OnProductSelectedListener. With several
 * products, rows reuse a ViewHolder and style the price and token text with spans. The selected
 * product, or row 0 when none is set, gets a highlighted background and is passed to the listener.
 * The listener fires from getView itself, so it runs each time the chosen row is bound, not only
 * on a tap.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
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
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.LeanTextView;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {

    /**
     * Caches the views of a multi-product row; it is stored as the row's tag so findViewById runs
     * only when the row is first inflated.
     */
    class ViewHolder {
        public ImageView iconView;
        public TextView priceView;
        public TextView currencyView;
        public LeanTextView promoTextView;
        public FrameLayout promoLayout;

    }

    /**
     * Internal copy filled by updateProducts; setProducts instead swaps in the caller's own list.
     */
    private List<INFO_BILLING_PRODUCT> products = new ArrayList<>();
    private Context mContext;
    private String payWayText;
    /**
     * -1 means no drawable resource has been set; getView then falls back to iconUrl.
     */
    private int iconResId = -1;
    private String iconUrl;
    /**
     * The same placeholder drawable is used for an empty URL, a failed load and the loading state.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Notified from getView with the product that is shown as chosen.
     */
    private OnProductSelectedListener listener;

    /**
     * Null until setSelectedProduct is called; after that, rows are matched to it by id.
     */
    private INFO_BILLING_PRODUCT selectedProduct;

    public ProductAdapter(Context context, List<INFO_BILLING_PRODUCT> list,
                          OnProductSelectedListener listener) {
        this.listener = listener;
        // Called before mContext is set; it needs only the list.
        updateProducts(list);
        mContext = context;
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(
                true).cacheOnDisk(true).showImageForEmptyUri(AppResources.Drawable2.aaa)
                .showImageOnFail(AppResources.Drawable2.aaa).showImageOnLoading(
                        AppResources.Drawable2.aaa).build();
    }

    /**
     * A null list keeps the current products; otherwise the contents are replaced, not appended.
     */
    public void updateProducts(List<INFO_BILLING_PRODUCT> list) {
        if (list != null) {
            products.clear();
            products.addAll(list);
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

    public INFO_BILLING_PRODUCT getProduct(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final int fpos = position;

        // A one-product list uses its own layout and inflates it on every call, ignoring
        // convertView, so no ViewHolder tag is set on it.
        if (1 == getCount()) {
            //只有一个产品

            convertView = LayoutInflater.from(mContext).inflate(
                    AppResources.Layout.vouchers_recharge_detail_single_item,
                    parent, false);
            LeanTextView promoTextView = (LeanTextView) convertView.findViewById(
                    AppResources.IdRes.preferential_textview);
            FrameLayout promoLayout = (FrameLayout) convertView.findViewById(
                    AppResources.IdRes.preferential_layout);
            TextView mPriceView = (TextView) convertView.findViewById(
                    AppResources.IdRes.price_text_view);

            TextView currencyView = (TextView) convertView.findViewById(
                    AppResources.IdRes.reading_currency_textview);

            final INFO_BILLING_PRODUCT product = getProduct(position);

            ((TextView) convertView.findViewById(AppResources.IdRes.pay_way_text))
                    .setText(payWayText);

            mPriceView.setText("");
            // The unit goes before the price when RechargeConfig counts it as a currency symbol,
            // and after the price otherwise. This branch adds no spans, so both parts take the
            // layout's text style.
            if (RechargeConfig.isCurrencySymbol(product.unit)) {
                SpannableString symbol = new SpannableString(product.unit);
                mPriceView.append(symbol);
                SpannableString price = new SpannableString(product.price);
                mPriceView.append(price);
            } else {
                SpannableString price = new SpannableString(product.price);
                mPriceView.append(price);
                SpannableString symbol = new SpannableString(product.unit);
                mPriceView.append(symbol);
            }

            currencyView.setText("");

            //金额次数 num_unit
            String num_unit_temp = product.token + product.token_unit;
            // The token count and its unit are joined with no space between them.
            SpannableString num = new SpannableString(num_unit_temp);
            currencyView.append(num);

            //给予的阅币书币
            if (product.promo_token != 0) {
                // A bonus of 0 is left out; a bonus of 100 adds "+100" and its unit after the base
                // amount.
                String token_text_temp = "+" + product.promo_token + product.promoTokenUnit;
                SpannableString token = new SpannableString(token_text_temp);
                currencyView.append(token);
            }

            String preferential_text = product.promo_title;
            // The promotion badge is hidden when promo_title is null or empty.
            if (!TextUtils.isEmpty(preferential_text)) {
                promoLayout.setVisibility(View.VISIBLE);
                promoTextView.setText(preferential_text);
            } else {
                promoLayout.setVisibility(View.GONE);
            }

            ImageView iconView = (ImageView) convertView.findViewById(
                    AppResources.IdRes.recharge_way_icon);
            // A resource id takes precedence over a URL; with neither, the icon is made invisible
            // but keeps its space. Loading by URL casts mContext to IydBaseActivity to reach the
            // app's image loader, so the adapter must then be built with such an activity.
            if (iconResId == -1) {
                if (!TextUtils.isEmpty(iconUrl)) {
                    ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(iconUrl, iconView, imageOptions);
                } else {
                    iconView.setVisibility(View.INVISIBLE);
                }
            } else {
                iconView.setImageResource(iconResId);
            }

            // The only product is always reported as the chosen one.
            if (listener != null) {
                listener.onProductSelected(product);
            }

        } else {
            //有多个产品

            ViewHolder viewHolder = null;
            // Holder lookups run once per inflated row; a recycled row brings its holder in its
            // tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(
                        AppResources.Layout.recharge_detail_item, parent, false);

                viewHolder.iconView = (ImageView) convertView.findViewById(
                        AppResources.IdRes.recharge_way_icon);

                viewHolder.priceView = (TextView) convertView.findViewById(
                        AppResources.IdRes.price_text_view);
                viewHolder.currencyView = (TextView) convertView.findViewById(
                        AppResources.IdRes.reading_currency_textview);

                viewHolder.promoTextView = (LeanTextView) convertView.findViewById(
                        AppResources.IdRes.preferential_textview);
                viewHolder.promoLayout = (FrameLayout) convertView.findViewById(
                        AppResources.IdRes.preferential_layout);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final INFO_BILLING_PRODUCT product = getProduct(position);

            // Cleared first because a recycled row still holds the previous product's text.
            viewHolder.priceView.setText("");
            // Same ordering rule as the single-item row, but here the unit gets pay_detail_style_1
            // and the price gets pay_detail_style, each span covering its whole string.
            if (RechargeConfig.isCurrencySymbol(product.unit)) {
                SpannableString symbol = new SpannableString(product.unit);
                symbol.setSpan(new TextAppearanceSpan(mContext,
                                                      AppResources.StyleRes.pay_detail_style_1), 0, product.unit.length(),
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.priceView.append(symbol);
                SpannableString price = new SpannableString(product.price);
                price.setSpan(new TextAppearanceSpan(mContext,
                                                     AppResources.StyleRes.pay_detail_style), 0, product.price.length(),
                              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.priceView.append(price);
            } else {
                SpannableString price = new SpannableString(product.price);
                price.setSpan(new TextAppearanceSpan(mContext,
                                                     AppResources.StyleRes.pay_detail_style), 0, product.price.length(),
                              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.priceView.append(price);
                SpannableString symbol = new SpannableString(product.unit);
                symbol.setSpan(new TextAppearanceSpan(mContext,
                                                      AppResources.StyleRes.pay_detail_style_1), 0, product.unit.length(),
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.priceView.append(symbol);
            }

            viewHolder.currencyView.setText("");

            //金额次数 num_unit
            String num_unit_temp = product.token + product.token_unit;
            SpannableString num = new SpannableString(num_unit_temp);
            num.setSpan(new TextAppearanceSpan(mContext,
                                               AppResources.StyleRes.pay_detail_style_3), 0,
                        num_unit_temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.currencyView.append(num);

            //给予的阅币书币
            if (product.promo_token != 0) {
                String token_text_temp = "+" + product.promo_token + product.promoTokenUnit;
                SpannableString token = new SpannableString(token_text_temp);
                token.setSpan(new TextAppearanceSpan(mContext,
                                                     AppResources.StyleRes.pay_detail_style_4), 0,
                              token_text_temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.currencyView.append(token);
            }

            String preferential_text = product.promo_title;

            // Visibility is set in both branches so a recycled row never keeps the previous
            // product's badge.
            if (!TextUtils.isEmpty(preferential_text)) {
                viewHolder.promoLayout.setVisibility(View.VISIBLE);
                viewHolder.promoTextView.setText(preferential_text);
            } else {
                viewHolder.promoLayout.setVisibility(View.GONE);
            }

            //选中的产品（未选中时为第一项）显示选中背景
            if ((selectedProduct == null && fpos == 0) || (selectedProduct != null &&
                    selectedProduct.id.equals(product.id))) {
                // With no selection, row 0 is highlighted and reported; with a selection, the row
                // whose id equals the selected id is, which requires selectedProduct.id to be
                // non-null. Every row sets its background either way, so a recycled row drops an
                // old highlight.
                convertView.setBackgroundResource(AppResources.Drawable2.vouchers_common_btn_up);

                if (listener != null) {
                    listener.onProductSelected(product);
                }
            } else {
                convertView.setBackgroundResource(AppResources.Drawable2.recharge_detail_up);
            }

        }
        return convertView;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPayWayText(String payWayText) {
        this.payWayText = payWayText;
    }

    /**
     * Takes effect the next time rows are bound; it does not call the listener itself.
     */
    public void setSelectedProduct(INFO_BILLING_PRODUCT selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    /**
     * Returns the live list, so changes made by the caller show up in getCount and getView.
     */
    public List<INFO_BILLING_PRODUCT> getProducts() {
        return products;
    }

    /**
     * Keeps the given list by reference instead of copying it as updateProducts does.
     */
    public void setProducts(List<INFO_BILLING_PRODUCT> products) {
        this.products = products;
    }
}
