/*
 * Supplies a grid of billing groups, with each cell showing an icon, the group name and its promo
 * title. Groups are appended through the constructor or addBillings and read back by position. For
 * each group, getView picks the icon source: a local resource from the group, else from its single
 * billing entry, else a remote icon URL loaded through the app's image loader with shared display
 * options.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.d.RechargeBillingGroup;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

public class OtherTypeAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Backing list, which only grows through addBillings; nothing in this class removes entries.
     */
    private List<RechargeBillingGroup> billings = new ArrayList<RechargeBillingGroup>();

    private DisplayImageOptions imageOptions;

    @Override
    public Object getItem(int position) {
        return getBillingItem(position);
    }

    public OtherTypeAdapter(Context context, List<RechargeBillingGroup> billingGroups) {
        this.mContext = context;
        addBillings(billingGroups);
        // One options object is reused for every remote icon: cached in memory and on disk, with
        // the same placeholder drawable for an empty URI, a failure and while loading.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(AppResources.Drawable2.aaa).showImageOnFail(AppResources.Drawable2.aaa).showImageOnLoading(AppResources.Drawable2.aaa).
                build();
    }

    /**
     * A null list is ignored; otherwise groups are appended after the existing ones, so adding the
     * same list twice duplicates them. This method does not call notifyDataSetChanged, so the
     * caller must.
     */
    public void addBillings(List<RechargeBillingGroup> billingGroups) {
        if (billingGroups != null) {
            this.billings.addAll(billingGroups);
        }
    }

    @Override
    public int getCount() {
        return billings.size();
    }

    public RechargeBillingGroup getBillingItem(int position) {
        return billings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches a cell's three child views so recycled cells skip findViewById; it is stored as the
     * cell's tag.
     */
    class OtherTypeViewHolder {
        public ImageView icon;
        public TextView  desc, title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherTypeViewHolder holder;
        // A null convertView means no cell is being recycled, so one is inflated and given a
        // holder. A recycled cell reuses its tagged holder, so every view below is set again for
        // each position.
        if (convertView == null) {
            holder = new OtherTypeViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(AppResources.Layout.other_type_grid_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(AppResources.IdRes.icon);
            holder.title = (TextView) convertView.findViewById(AppResources.IdRes.title);
            holder.desc = (TextView) convertView.findViewById(AppResources.IdRes.desc);
            convertView.setTag(holder);
        } else {
            holder = (OtherTypeViewHolder) convertView.getTag();
        }
        RechargeBillingGroup rechargeBillingGroup = getBillingItem(position);
        // -1 means "no local image resource", both for the group's titleResId and for the entry's
        // srcImgId.
        int imgId = -1;
        String iconUrl = null;
        if (rechargeBillingGroup.titleResId != -1) {
            imgId = rechargeBillingGroup.titleResId;
        } else {
            // Example: a group with titleResId -1 and three entries gets neither a resource nor a
            // URL, so its icon is set INVISIBLE and still keeps its space in the layout.
            if (rechargeBillingGroup.billingList != null && rechargeBillingGroup.billingList.size() > 1) {
                // 多个定价代码位的组
                imgId = -1;
            } else {
                // 一个定价代码位的组,需要读取代码位的ICON
                if (rechargeBillingGroup.billingList != null) {
                    // With a single entry, its srcImgId wins when it is not -1; the entry's icon
                    // URL is used only when srcImgId is -1.
                    INFO_BILLING_SAME sameBilling = rechargeBillingGroup.billingList.get(0);
                    iconUrl = sameBilling.icon;
                    imgId = sameBilling.srcImgId;
                }
            }
        }
        if (imgId == -1) {
            // Loading the URL casts mContext to IydBaseActivity to reach the app's image loader,
            // so the adapter must be built with such an activity.
            if (!TextUtils.isEmpty(iconUrl)) {
                holder.icon.setVisibility(View.VISIBLE);
                ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(iconUrl, holder.icon, imageOptions);
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(imgId);
        }
        String groupName = rechargeBillingGroup.name;
        List<INFO_BILLING_SAME> sameList = rechargeBillingGroup.billingList;
        // The pay method is the list_type of the group's first entry; a null or empty list leaves
        // it "", which never matches below.
        String payMethod = "";
        if (sameList != null && sameList.size() > 0) {
            payMethod = sameList.get(0).list_type;
        }
        // The group name is replaced by str_recharge_google_play only when the type is
        // "google-pay" and IydLog.getSendEnabled() returns true.
        if ("google-pay".equals(payMethod) && IydLog.getSendEnabled()) {
            groupName = mContext.getString(AppResources.StringRes.str_recharge_google_play);
        }
        holder.title.setText(groupName);
        holder.desc.setText(rechargeBillingGroup.promoTitle);
        return convertView;
    }
}
