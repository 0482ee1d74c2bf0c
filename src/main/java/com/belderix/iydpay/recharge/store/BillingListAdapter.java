/*
 * Supplies the rows of a list of billing entries, each row showing an icon and the typeBrand of
 * the entry's first billing element. The constructor copies the given list into the adapter's own
 * ArrayList, so adding or removing items in the caller's list later does not change the rows.
 * getView reuses recycled rows through a holder stored as the view's tag. An icon comes from a
 * local drawable id, or from a URL through the app's image loader when srcImgId is -1.
 */
package com.belderix.iydpay.recharge.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BillingListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows; getView also casts it to IydBaseActivity to reach the image loader, so
     * it must be that type whenever a URL icon is shown.
     */
    Context mContext;

    List<INFO_BILLING_SAME> billingList = new ArrayList<>();

    private float density;
    private DisplayImageOptions imageOptions;

    public BillingListAdapter(Context context, List<INFO_BILLING_SAME> list) {
        this.billingList.clear();
        // list must be non-null or addAll throws; its elements are copied by reference.
        this.billingList.addAll(list);
        this.mContext = context;
        // The cast makes an Activity context a precondition: any other Context throws
        // ClassCastException here.
        this.density = ((Activity) this.mContext).getResources().getDisplayMetrics().density;
        // default_icon is shown while loading, for an empty URI and on failure; images are cached
        // in memory and on disk.
        this.imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(AppResources.DrawableRes.default_icon)
                .showImageOnFail(AppResources.DrawableRes.default_icon)
                .showImageOnLoading(AppResources.DrawableRes.default_icon)
                .build();
    }

    @Override
    public int getCount() {
        return (this.billingList != null) ? this.billingList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getBillingItem(position);
    }

    public INFO_BILLING_SAME getBillingItem(int position) {
        // position must lie in 0..getCount()-1, otherwise get throws IndexOutOfBoundsException.
        return (this.billingList != null) ? this.billingList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes whenever the rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillingViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new BillingViewHolder();
            // Passing parent with false takes layout params from the list without attaching the
            // row twice.
            convertView = LayoutInflater.from(this.mContext).inflate(AppResources.LayoutRes.store_recharge_new_list_item, parent, false);
            viewHolder.iconView = (ImageView) convertView.findViewById(AppResources.IdRes.icon);
            viewHolder.nameView = (TextView) convertView.findViewById(AppResources.IdRes.name);
            // The holder on the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BillingViewHolder) convertView.getTag();
        }
        if (this.billingList != null) {
            INFO_BILLING_SAME infoBillingSame = getBillingItem(position);
            if (infoBillingSame != null) {
                // srcImgId == -1 means the icon comes from a URL instead of a local resource
                if (infoBillingSame.srcImgId == -1) {
                    if (infoBillingSame.icon != null) {
                        // Visibility is set in every branch because a recycled row may arrive with
                        // the icon hidden from an earlier entry.
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        ((IydBaseActivity) this.mContext).getApp().imageLoaderHolder.displayImage(infoBillingSame.icon, viewHolder.iconView, this.imageOptions);
                    } else {
                        viewHolder.iconView.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    // A local resource replaces whatever image the recycled view still showed.
                    viewHolder.iconView.setImageResource(infoBillingSame.srcImgId);
                }
                // billing must hold at least one element or get(0) throws.
                viewHolder.nameView.setText(infoBillingSame.billing.get(0).typeBrand);
            }
        }
        return convertView;
    }

    private class BillingViewHolder {
        public ImageView iconView;
        public TextView nameView;
    }
}
