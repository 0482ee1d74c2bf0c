/*
 * Adapter for the list of purchasable amounts on a recharge screen, built from
 * INFO_BILLING_PRODUCT entries. With exactly one product it inflates a separate single-item
 * layout, which also shows the payment-way text and the icon given through setIconResId or
 * setIconUrl. With more products it uses recycled rows with a holder. Each row shows the price
 * with its unit placed before or after it according to RechargeConfig.isCurrencySymbol, then the
 * token amount plus any promo tokens, then the promo title in a frame that is hidden when the
 * title is empty. The setters only store values, which getView reads the next time it runs.
 */
package com.belderix.iydpay.recharge;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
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
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {

    /**
     * Shown only in the single-item layout.
     */
    private String payWayText;
    /**
     * Icon source for the single-item layout: iconResId is used unless it is -1, in which case
     * iconUrl is loaded through the app's image loader.
     */
    private String iconUrl;
    /**
     * Owned copy of the products; setProducts replaces its contents.
     */
    private List<INFO_BILLING_PRODUCT> products = new ArrayList<INFO_BILLING_PRODUCT>();
    private int iconResId = -1;
    private Context mContext;
    private DisplayImageOptions imageOptions;

    /**
     * Returns the same object as getProduct, typed as Object for the adapter contract.
     */
    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    /**
     * Child views of a multi-item row, cached on the row's tag.
     */
    class ProductViewHolder {
        public ImageView iconView;
        public TextView priceView;
        public TextView currencyView;
        public LeanTextView promoView;
        public FrameLayout promoLayout;
    }

    public ProductAdapter(Context context, List<INFO_BILLING_PRODUCT> list) {
        // setProducts does not read mContext, so it can run before the context is stored.
        setProducts(list);
        this.mContext = context;
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(AppResources.Drawable2.aaa)
                .showImageOnFail(AppResources.Drawable2.aaa)
                .showImageOnLoading(AppResources.Drawable2.aaa)
                .build();
    }

    /**
     * A null list leaves the current products untouched instead of clearing them. The adapter does
     * not call notifyDataSetChanged itself.
     */
    public void setProducts(List<INFO_BILLING_PRODUCT> list) {
        if (list != null) {
            products.clear();
            products.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..getCount()-1.
     */
    public INFO_BILLING_PRODUCT getProduct(int index) {
        return products.get(index);
    }

    /**
     * The position doubles as the row id, so ids do not stay with a product across setProducts
     * calls.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // In the single-product case, convertView is ignored and no holder is kept, so a recycled
        // multi-item row is never reused for the single-item layout.
        if(1==getCount()){
            convertView = LayoutInflater.from(mContext).inflate(AppResources.Layout.recharge_detail_single_item, parent, false);
            LeanTextView promoTextView = (LeanTextView) convertView.findViewById(AppResources.IdRes.preferential_textview);
            FrameLayout promoLayout  = (FrameLayout) convertView.findViewById(AppResources.IdRes.preferential_layout);
            TextView priceTextView=(TextView)convertView.findViewById(AppResources.IdRes.price_text_view);
            TextView currencyTextView=(TextView)convertView.findViewById(AppResources.IdRes.reading_currency_textview);
            INFO_BILLING_PRODUCT p = getProduct(position);
            TextView wayTextView=(TextView)convertView.findViewById(AppResources.IdRes.pay_way_text);
            wayTextView.setText(payWayText);
            // The price view is cleared and then built by appends: a currency-symbol unit goes
            // first ("¥" and "9" give "¥9"), and any other unit goes after ("9" and "U" give
            // "9U").
            priceTextView.setText("");
            if(RechargeConfig.isCurrencySymbol(p.unit)){
                SpannableString ss = new SpannableString(p.unit);
                priceTextView.append(ss);

                SpannableString ss22 = new SpannableString(p.price);
                priceTextView.append(ss22);
            }else{
                SpannableString ss = new SpannableString(p.price);
                priceTextView.append(ss);

                SpannableString ss22 = new SpannableString(p.unit);
                priceTextView.append(ss22);
            }
            currencyTextView.setText("");
            // The token line is the token count followed by its unit. "+", the promo token count
            // and its unit are appended only when promo_token is non-zero: token 100, unit "T",
            // promo 20 and unit "P" give "100T+20P".
            String tText =  p.token +  p.token_unit;
            SpannableString ss2 = new SpannableString(tText);
            currencyTextView.append(ss2);

            if(p.promo_token!=0){
                String t = "+"  + p.promo_token + p.promoTokenUnit;
                SpannableString sss = new SpannableString(t);
                currencyTextView.append(sss);
            }
            String promo_title = p.promo_title;
            if(!TextUtils.isEmpty(promo_title)) {
                promoLayout.setVisibility(View.VISIBLE);
                promoTextView.setText(promo_title);
            } else {
                promoLayout.setVisibility(View.GONE);
            }
            ImageView icon = (ImageView) convertView.findViewById(AppResources.IdRes.recharge_way_icon);
            // An iconResId of -1 means the URL is used; with no URL the icon is made INVISIBLE,
            // which keeps its space.
            if(iconResId==-1){
                if (!TextUtils.isEmpty(iconUrl)) {
                    IydBaseActivity activity = (IydBaseActivity) mContext;
                    activity.getApp().imageLoaderHolder.displayImage(iconUrl, icon, imageOptions);
                } else {
                    icon.setVisibility(View.INVISIBLE);
                }
            }else{
                icon.setImageResource(iconResId);
            }

        }else{
            // Multi-item rows reuse convertView and its holder, so each text field below is
            // cleared or set on every call.
            ProductViewHolder holder = null;
            if (convertView == null) {
                holder = new ProductViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(AppResources.Layout.recharge_detail_item, parent, false);
                holder.iconView = (ImageView) convertView.findViewById(AppResources.IdRes.recharge_way_icon);
                holder.priceView = (TextView) convertView.findViewById(AppResources.IdRes.price_text_view);
                holder.currencyView = (TextView) convertView.findViewById(AppResources.IdRes.reading_currency_textview);
                holder.promoView = (LeanTextView) convertView.findViewById(AppResources.IdRes.preferential_textview);
                holder.promoLayout  = (FrameLayout) convertView.findViewById(AppResources.IdRes.preferential_layout);
                convertView.setTag(holder);
            } else {
                holder = (ProductViewHolder) convertView.getTag();
            }


            INFO_BILLING_PRODUCT p = getProduct(position);
            // When IydLog.getSendEnabled() is true, the price depends on the locale and the token
            // unit words are replaced by string resources. When it is false, the else branch
            // builds the styled price and token line without any replacement.
            if (IydLog.getSendEnabled()) {
                holder.priceView.setText("");
                // Outside a Chinese locale the unit field is ignored, and the price is shown as a
                // fixed yen sign followed by the price, in one span styled pay_detail_style.
                if(!IydLog.isChineseLocale(mContext)){
                    String unit_and_price = "￥" +  p.price;
                    SpannableString ss3 = new SpannableString(unit_and_price);
                    CharacterStyle character3 = new TextAppearanceSpan(mContext, AppResources.StyleRes.pay_detail_style);
                    ss3.setSpan(character3, 0, unit_and_price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceView.append(ss3);
                }else{
                    holder.priceView.setText("");
                    // Unit and price each get their own span: the number uses pay_detail_style and
                    // the unit uses pay_detail_style_1, with a currency-symbol unit placed first.
                    if(RechargeConfig.isCurrencySymbol(p.unit)){
                        SpannableString ss = new SpannableString(p.unit);
                        CharacterStyle character = new TextAppearanceSpan(mContext,AppResources.StyleRes.pay_detail_style_1);
                        ss.setSpan(character, 0, p.unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.priceView.append(ss);

                        SpannableString ss22 = new SpannableString(p.price);
                        CharacterStyle character2 = new TextAppearanceSpan(mContext,AppResources.StyleRes.pay_detail_style);
                        ss22.setSpan(character2, 0, p.price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.priceView.append(ss22);
                    }else{
                        SpannableString ss = new SpannableString(p.price);
                        CharacterStyle character = new TextAppearanceSpan(mContext,AppResources.StyleRes.pay_detail_style);
                        ss.setSpan(character, 0, p.price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.priceView.append(ss);

                        SpannableString ss22 = new SpannableString(p.unit);
                        CharacterStyle character2 = new TextAppearanceSpan(mContext,AppResources.StyleRes.pay_detail_style_1);
                        ss22.setSpan(character2, 0,p.unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.priceView.append(ss22);
                    }
                    SpannableString ss3 = new SpannableString(p.price);
                    CharacterStyle character3 = new TextAppearanceSpan(mContext,AppResources.StyleRes.pay_detail_style);
                    ss3.setSpan(character3, 0,p.price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceView.append(ss3);

                    SpannableString ss32 = new SpannableString(p.unit);
                    CharacterStyle character32 = new TextAppearanceSpan(mContext,AppResources.StyleRes.pay_detail_style_1);
                    ss32.setSpan(character32, 0, p.unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceView.append(ss32);
                }

                holder.currencyView.setText("");
                // Each of the two fixed Chinese unit words in the token text is replaced by a
                // space plus the string str_token_unit or str_promo_token_unit. The whole token
                // line then gets pay_detail_style_3.
                String tText =  (p.token +  p.token_unit).replace("阅点" ," "+mContext.getString(AppResources.StringRes.str_token_unit)).replace("礼券" ," "+mContext.getString(AppResources.StringRes.str_promo_token_unit));
                SpannableString ss2 = new SpannableString(tText);
                CharacterStyle character2 = new TextAppearanceSpan(mContext, AppResources.StyleRes.pay_detail_style_3);
                ss2.setSpan(character2, 0, tText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.currencyView.append(ss2);

                // Non-zero promo tokens are appended with the same replacement and with style
                // pay_detail_style_4, so they form a second, differently styled part after the
                // base tokens.
                if(p.promo_token!=0){
                    String t = "+"  + p.promo_token + p.promoTokenUnit;
                    t=t.replace("阅点" ," "+mContext.getString(AppResources.StringRes.str_token_unit)).replace("礼券" ," "+mContext.getString(AppResources.StringRes.str_promo_token_unit));
                    SpannableString sss = new SpannableString(t);
                    CharacterStyle character3 = new TextAppearanceSpan(mContext, AppResources.StyleRes.pay_detail_style_4);
                    sss.setSpan(character3, 0, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.currencyView.append(sss);
                }

            }else {
                // Same price and token layout, but without the locale check and without replacing
                // the unit words.
                holder.priceView.setText("");
                if(RechargeConfig.isCurrencySymbol(p.unit)){
                    SpannableString ss = new SpannableString(p.unit);
                    CharacterStyle character = new TextAppearanceSpan(mContext, AppResources.StyleRes.pay_detail_style_1);
                    ss.setSpan(character, 0, p.unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceView.append(ss);

                    SpannableString ss22 = new SpannableString(p.price);
                    CharacterStyle character2 = new TextAppearanceSpan(mContext,AppResources.StyleRes.pay_detail_style);
                    ss22.setSpan(character2, 0, p.price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceView.append(ss22);
                }else{
                    SpannableString ss = new SpannableString(p.price);
                    CharacterStyle character = new TextAppearanceSpan(mContext,AppResources.StyleRes.pay_detail_style);
                    ss.setSpan(character, 0, p.price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceView.append(ss);

                    SpannableString ss22 = new SpannableString(p.unit);
                    CharacterStyle character2 = new TextAppearanceSpan(mContext,AppResources.StyleRes.pay_detail_style_1);
                    ss22.setSpan(character2, 0,p.unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceView.append(ss22);
                }

                holder.currencyView.setText("");

                String tText =  p.token +  p.token_unit;
                SpannableString ss2 = new SpannableString(tText);
                CharacterStyle character2 = new TextAppearanceSpan(mContext,AppResources.StyleRes.pay_detail_style_3);
                ss2.setSpan(character2, 0, tText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.currencyView.append(ss2);

                if(p.promo_token!=0){
                    String t = "+"  + p.promo_token + p.promoTokenUnit;
                    SpannableString sss = new SpannableString(t);
                    CharacterStyle character3 = new TextAppearanceSpan(mContext, AppResources.StyleRes.pay_detail_style_4);
                    sss.setSpan(character3, 0, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.currencyView.append(sss);
                }

            }
            // Applies to every multi-item row: an empty or null promo_title hides the whole promo
            // frame with GONE, so a recycled row never keeps an earlier title visible.
            String promo_title = p.promo_title;
            if(!TextUtils.isEmpty(promo_title)) {
                holder.promoLayout.setVisibility(View.VISIBLE);
                holder.promoView.setText(promo_title);
            } else {
                holder.promoLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Takes effect on the next getView; a value of -1 falls back to the icon URL.
     */
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * Read only when iconResId is -1, and only in the single-item layout.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Used only by the single-item layout; a null value shows an empty text.
     */
    public void setPayWayText(String payWayText) {
        this.payWayText = payWayText;
    }

}
