/*
 * Supplies a list widget with one row per billing product. Each row is drawn from its product and
 * from the single billing group returned by dataSource. setDataList copies products into a list
 * the adapter owns, so later changes to the caller's list do not reach it. getView reuses rows
 * through a ViewHolder kept in the view tag. It picks the selected product, or the first row when
 * setSelectedProduct has not been called, and styles that row apart from the rest. Binding the
 * selected row also calls the OnProductSelectedListener, so every redraw reports the selection
 * again.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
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
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.LeanTextView;

import java.util.ArrayList;
import java.util.List;

public class RechargePayListAdapter extends BaseAdapter {

    /**
     * Rows shown by the adapter; never null, so getCount returns 0 instead of failing when no data
     * was given.
     */
    private List<INFO_BILLING_PRODUCT> products = new ArrayList<INFO_BILLING_PRODUCT>();

    /**
     * Product drawn as highlighted, matched to rows by id. While it is null, getView treats
     * position 0 as the selected row.
     */
    private INFO_BILLING_PRODUCT selectedProduct;

    private Context mContext;

    /**
     * Source of the billing group whose icon, image ids and brand text are shared by every row.
     */
    public com.belderix.iydpay.recharge.d.RechargeItemData dataSource;

    /**
     * Told about the product in the selected row each time that row is bound; may be null.
     */
    private OnProductSelectedListener listener;

    /**
     * Image-loader options shared by all rows: cache in memory and on disk, with the same drawable
     * shown for an empty URI, a failure and while loading.
     */
    private DisplayImageOptions imageOptions;

    @Override
    public Object getItem(int position) {
        // Delegates to getProduct, so an index outside the list throws just as List.get does.
        return getProduct(position);
    }

    /**
     * The context is stored after setDataList runs but before any row is built. When a row has to
     * load its icon by URL, getView casts this context to IydBaseActivity, so it must be one in
     * that case.
     */
    public RechargePayListAdapter(List<INFO_BILLING_PRODUCT> listData, com.belderix.iydpay.recharge.d.RechargeItemData dataSource, Context context, OnProductSelectedListener listener) {
        super();
        this.dataSource = dataSource;
        this.listener = listener;
        Log.e("RechargePayListAdapter", "RechargePayListAdapter 1111");
        setDataList(listData);
        this.mContext = context;

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)

                .showImageForEmptyUri(com.belderix.iydpay.AppResources.DrawableRes.aaa)
                .showImageOnFail(com.belderix.iydpay.AppResources.DrawableRes.aaa)
                .showImageOnLoading(com.belderix.iydpay.AppResources.DrawableRes.aaa)
                .build();
    }

    /**
     * Replaces all rows with a copy of listData; a null list leaves the adapter empty. This does
     * not call notifyDataSetChanged, so a caller changing data on an adapter already on screen
     * must do that itself.
     */
    public void setDataList(List<INFO_BILLING_PRODUCT> listData) {
        Log.e("RechargePayListAdapter", "RechargePayListAdapter setDataList 1111");
        products.clear();
        if (listData == null) {
            Log.e("RechargePayListAdapter", "RechargePayListAdapter setDataList 2222");
        } else {
            products.addAll(listData);
            Log.e("RechargePayListAdapter", "RechargePayListAdapter dataList = " + products.size());
        }
    }

    /**
     * Returns the internal list itself, not a copy, so changes to it change the rows.
     */
    public List<INFO_BILLING_PRODUCT> getDataList() {
        return products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    /**
     * Throws IndexOutOfBoundsException for i outside 0 to getCount() - 1.
     */
    public INFO_BILLING_PRODUCT getProduct(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a product when the list changes.
        return position;
    }

    /**
     * Keeps a row's child views so that a recycled row skips the findViewById lookups; it is
     * stored as the row view's tag.
     */
    class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView tokenView;
        public FrameLayout favourableLayout;
        public LeanTextView favourableTextView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated without being attached to the parent, as AdapterView rows must be.
        // A recycled row gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(com.belderix.iydpay.AppResources.LayoutRes.user_recharge_new_list_item, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(com.belderix.iydpay.AppResources.IdRes.icon);
            holder.nameView = (TextView) convertView.findViewById(com.belderix.iydpay.AppResources.IdRes.name);
            holder.favourableTextView = (LeanTextView) convertView.findViewById(com.belderix.iydpay.AppResources.IdRes.favourable_textview);
            holder.tokenView = (TextView) convertView.findViewById(com.belderix.iydpay.AppResources.IdRes.promo_text_view);
            holder.favourableLayout = (FrameLayout) convertView.findViewById(com.belderix.iydpay.AppResources.IdRes.favourable_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        INFO_BILLING_PRODUCT product = getProduct(position);

        // The billing group is the same for every row. Only the price, unit, tokens and promo
        // fields come from the product.
        INFO_BILLING_SAME billingSame = dataSource.getBilling();
        int imgId, blueImgId, whiteImgId;
        imgId = billingSame.imgId;
        blueImgId = billingSame.blueImageId;
        whiteImgId = billingSame.whiteImgId;

        Log.e("RechargePayListAdapter", "getView " + position + " imgId=" + imgId + " icon=" + billingSame.icon + " title=" + product.title + " promo=" + product.promo_token + product.promoTokenUnit);

        // For example, with selectedProduct null only position 0 is highlighted. After
        // setSelectedProduct(p), only the row whose product id equals p.id is highlighted, even at
        // position 0. selectedProduct.id must be non-null for the equals call.
        boolean sele = false;
        if (selectedProduct == null && position == 0) {
            sele = true;
        } else if (selectedProduct != null && selectedProduct.id.equals(product.id)) {
            sele = true;
        }

        // The selected row uses the common_btn_up background, the white image id and the
        // paylist_style text styles. Other rows use vouchers_common_btn_up, the blue image id and
        // the vouchers_paylist_style styles.
        if (sele) {
            convertView.setBackgroundResource(com.belderix.iydpay.AppResources.DrawableRes.common_btn_up);

            // -1 means there is no local white image. The icon then comes from the
            // billingSame.icon URL, or is hidden when there is no URL. Visibility is set on every
            // path because a recycled row keeps whatever state it had before.
            if (billingSame.whiteImgId == -1) {
                if (billingSame.icon != null) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(billingSame.icon, holder.iconView, imageOptions);

                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(whiteImgId);
            }

            // The brand text comes from the first billing entry, so billingSame.billing must hold
            // at least one entry. Price and unit become text by string concatenation, so a price
            // of 6 becomes "6".
            String brandStr = billingSame.billing.get(0).typeBrand;
            String priceStr = product.price + "";
            String symbolStr = product.unit + "";
            String tokenStr = product.token + product.token_unit;
            String promoTokenStr = null;
            // Promo text is built only for a positive promo_token. For example, 100 gives "+"
            // followed by the handsel string, "100" and promoTokenUnit. A zero or negative value
            // leaves the text null and shows no promo.
            if (product.promo_token > 0) {
                promoTokenStr = "+" + mContext.getString(com.belderix.iydpay.AppResources.StringRes.str_recharge_handsel) + product.promo_token + product.promoTokenUnit;
            }

            // Cleared first because the text is built with append, and a recycled row still holds
            // its previous text.
            holder.nameView.setText("");
            mContext.getResources().getDisplayMetrics();

            SpannableString ssBrand = new SpannableString(brandStr);
            ssBrand.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.paylist_style1), 0, brandStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.append(ssBrand);
            // When the unit is a currency symbol it is placed before the price, as symbol then
            // "6". Otherwise it follows the price, as "6" then unit. The symbol and the price each
            // get their own text style.
            if (RechargeConfig.isCurrencySymbol(symbolStr)) {
                SpannableString ss = new SpannableString(symbolStr);
                ss.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.paylist_style1), 0, symbolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.append(ss);

                SpannableString ssPrice = new SpannableString(priceStr);
                ssPrice.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.paylist_style2), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.append(ssPrice);
            } else {
                SpannableString ssPrice = new SpannableString(priceStr);
                ssPrice.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.paylist_style2), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.append(ssPrice);

                SpannableString ss = new SpannableString(symbolStr);
                ss.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.paylist_style1), 0, symbolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.append(ss);
            }

            // Token text is rebuilt from empty for the same reason. The promo part is appended
            // after the token amount in a separate style.
            holder.tokenView.setText("");
            SpannableString ssToken = new SpannableString(tokenStr);
            ssToken.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.paylist_style3), 0, tokenStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tokenView.append(ssToken);
            if (!TextUtils.isEmpty(promoTokenStr)) {
                SpannableString ssPromoToken = new SpannableString(promoTokenStr);
                ssPromoToken.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.vouchers_paylist_promo_style), 0, promoTokenStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tokenView.append(ssPromoToken);
            }

            // The promo banner appears only when promo_title is non-empty. The layout and the text
            // view are both set each time so that a recycled row does not keep an old banner.
            if (!TextUtils.isEmpty(product.promo_title)) {
                holder.favourableLayout.setVisibility(View.VISIBLE);
                holder.favourableTextView.setVisibility(View.VISIBLE);
                holder.favourableTextView.setText(product.promo_title);
            } else {
                holder.favourableLayout.setVisibility(View.GONE);
                holder.favourableTextView.setVisibility(View.GONE);
            }

            // Called on every bind of the selected row, not only after a tap. The listener can
            // therefore fire many times for the same product as the list scrolls or redraws, and
            // it fires for row 0 before any choice is made.
            if (listener != null) {
                listener.onProductSelected(product);
            }
        } else {
            // Same layout steps as the selected branch, but with the unselected background, the
            // blue image id and the vouchers text styles, and without calling the listener.
            convertView.setBackgroundResource(com.belderix.iydpay.AppResources.DrawableRes.vouchers_common_btn_up);

            // Same icon rule as the selected row: -1 falls back to the URL or hides the icon. Here
            // it is checked against the blue image id.
            if (blueImgId == -1) {
                if (billingSame.icon != null) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(billingSame.icon, holder.iconView, imageOptions);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(blueImgId);
            }

            String brandStr = billingSame.billing.get(0).typeBrand;
            String priceStr = product.price + "";
            String symbolStr = product.unit + "";
            String tokenStr = product.token + product.token_unit;
            String promoTokenStr = null;
            if (product.promo_token > 0) {
                promoTokenStr = "+" + mContext.getString(com.belderix.iydpay.AppResources.StringRes.str_recharge_handsel) + product.promo_token + product.promoTokenUnit;
            }
            holder.nameView.setText("");

            mContext.getResources().getDisplayMetrics();
            SpannableString ssBrand = new SpannableString(brandStr);
            ssBrand.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.vouchers_paylist_style1), 0, brandStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.append(ssBrand);
            if (RechargeConfig.isCurrencySymbol(symbolStr)) {
                SpannableString ss = new SpannableString(symbolStr);
                ss.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.vouchers_paylist_style1), 0, symbolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.append(ss);

                SpannableString ssPrice = new SpannableString(priceStr);
                ssPrice.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.vouchers_paylist_style2), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.append(ssPrice);
            } else {
                SpannableString ssPrice = new SpannableString(priceStr);
                ssPrice.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.vouchers_paylist_style2), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.append(ssPrice);

                SpannableString ss = new SpannableString(symbolStr);
                ss.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.vouchers_paylist_style1), 0, symbolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.append(ss);
            }

            holder.tokenView.setText("");
            SpannableString ssToken = new SpannableString(tokenStr);
            ssToken.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.vouchers_paylist_style3), 0, tokenStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tokenView.append(ssToken);
            if (!TextUtils.isEmpty(promoTokenStr)) {
                SpannableString ssPromoToken = new SpannableString(promoTokenStr);
                ssPromoToken.setSpan(new TextAppearanceSpan(mContext, com.belderix.iydpay.AppResources.StyleRes.vouchers_paylist_promo_style), 0, promoTokenStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tokenView.append(ssPromoToken);
            }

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

    /**
     * Only records the choice. The caller must call notifyDataSetChanged to move the highlight, as
     * PayDetailItemClickListener does.
     */
    public void setSelectedProduct(INFO_BILLING_PRODUCT product){
        this.selectedProduct = product;
    }
}
