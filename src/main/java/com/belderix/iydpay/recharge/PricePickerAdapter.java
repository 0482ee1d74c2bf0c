/*
 * Backs the grid of recharge products. Products arrive as an array in the constructor or
 * setProducts, or as a list in setProductList, and are copied into the adapter's own list. getView
 * sizes each cell from the screen width and places the currency symbol before or after the price.
 * It shows tokens and any promo tokens, and highlights the cell whose product id matches the one
 * given to setSelectedProduct.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydcore.order.RechargeConfig;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class PricePickerAdapter extends BaseAdapter {

    private Context mContext;

    private List<INFO_BILLING_PRODUCT> products = new ArrayList<INFO_BILLING_PRODUCT>();

    private DisplayImageOptions imageOptions;

    /**
     * getView compares every cell against this product's id, so it must be set before the grid
     * first draws.
     */
    private INFO_BILLING_PRODUCT selectedProduct;

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    /**
     * The array is copied element by element into a new list, and setProductList then replaces the
     * adapter's contents with it.
     */
    public PricePickerAdapter(Context context, INFO_BILLING_PRODUCT[] productArray) {
        List<INFO_BILLING_PRODUCT> productList = new ArrayList<INFO_BILLING_PRODUCT>();
        for (INFO_BILLING_PRODUCT product : productArray) {
            productList.add(product);
        }
        setProductList(productList);
        this.mContext = context;
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(AppResources.Drawable2.aaa).showImageOnFail(AppResources.Drawable2.aaa).showImageOnLoading(AppResources.Drawable2.aaa).
                build();
    }

    /**
     * Replaces all products; it neither changes the selected product nor calls
     * notifyDataSetChanged.
     */
    public void setProducts(INFO_BILLING_PRODUCT[] productArray) {
        List<INFO_BILLING_PRODUCT> productList = new ArrayList<INFO_BILLING_PRODUCT>();
        for (INFO_BILLING_PRODUCT product : productArray) {
            productList.add(product);
        }
        products.clear();
        products.addAll(productList);
    }

    /**
     * A null list leaves the current products in place instead of clearing them.
     */
    public void setProductList(List<INFO_BILLING_PRODUCT> productList) {
        if (productList != null) {
            products.clear();
            products.addAll(productList);
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    public INFO_BILLING_PRODUCT getProduct(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class ProductViewHolder {
        public FrameLayout itemRoot;
        public TextView    priceText, yuedianText, liquanText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            holder = new ProductViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(AppResources.Layout.iyd_warm_recharge_item, parent, false);
            holder.itemRoot = (FrameLayout) convertView.findViewById(AppResources.IdRes.item_root);
            holder.priceText = (TextView) convertView.findViewById(AppResources.IdRes.iyd_warm_item_price_text_view);
            holder.yuedianText = (TextView) convertView.findViewById(AppResources.IdRes.iyd_warm_item_yuedian_text_view);
            holder.liquanText = (TextView) convertView.findViewById(AppResources.IdRes.iyd_warm_item_liquan_text_view);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        // The cell width is a third of the screen width minus 60dp of spacing, rounded to whole
        // pixels. Example: a 1080 px screen at density 3 gives 60*3+0.5 = 180.5, cast to 180, so
        // (1080 - 180) / 3 = 300 px.
        int width = (ChannelInfo.getScreenWidth(mContext) - (int) (density * 60 + 0.5)) / 3;
        int height = width * 3 / 4;// item 宽高比为4：3
        ViewGroup.LayoutParams layoutParams = holder.itemRoot.getLayoutParams();
        layoutParams.width = width;
        holder.itemRoot.setLayoutParams(layoutParams);
        INFO_BILLING_PRODUCT product = getProduct(position);
        holder.priceText.setText("");
        // RechargeConfig.isCurrencySymbol decides the order: a symbol unit goes before the price,
        // and any other unit goes after it.
        if (RechargeConfig.isCurrencySymbol(product.unit)) {
            holder.priceText.setText(product.unit + product.price);
        } else {
            holder.priceText.setText(product.price + product.unit);
        }
        holder.yuedianText.setText(product.token + product.token_unit);
        // A promo_token of 0 hides the bonus line with GONE; otherwise the line reads the "give"
        // string followed by the amount and promoTokenUnit.
        if (product.promo_token != 0) {
            holder.liquanText.setVisibility(View.VISIBLE);
            holder.liquanText.setText(mContext.getResources().getString(AppResources.StringRes.str_warm_recharge_give) + product.promo_token + product.promoTokenUnit);
        } else {
            holder.liquanText.setVisibility(View.GONE);
        }
        // Selection matches by id rather than by object, so a product from a reloaded array still
        // matches. Both branches set the background and color because cells are recycled.
        if (product.id.equals(selectedProduct.id)) {
            holder.itemRoot.setBackgroundResource(AppResources.Drawable2.warm_recharge_item_down);
            holder.priceText.setTextColor(mContext.getResources().getColor(AppResources.ColorRes.recharge_warm_ff7200));
        } else {
            holder.itemRoot.setBackgroundResource(AppResources.Drawable2.warm_recharge_item_up);
            holder.priceText.setTextColor(mContext.getResources().getColor(AppResources.ColorRes.recharge_warm_373737));
        }
        return convertView;
    }

    public void setSelectedProduct(INFO_BILLING_PRODUCT selectedProduct) {
        this.selectedProduct = selectedProduct;
    }
}
