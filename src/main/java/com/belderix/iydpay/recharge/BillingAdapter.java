/*
 * Binds the billing options of one INFO_BILLING_SAME group to rows of the user_recharge_bill_item
 * layout for a list widget. The constructor caches the screen density from the Context, which must
 * be an Activity, and getView uses it to turn 15 dip into pixels. getView reuses a recycled row
 * through the ViewHolder kept in the view's tag. It then sets the group's shared icon and the item
 * title, and hides the promo views when promo_mode is zero or less. Last, it picks the title's
 * gravity or left padding from which of those views ended up GONE.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;

public class BillingAdapter extends BaseAdapter {

    INFO_BILLING_SAME billingSame;

    Context context;

    private float density;

    BillingAdapter(Context context, INFO_BILLING_SAME billingSame) {
        this.billingSame = billingSame;
        this.context = context;
        // The cast throws ClassCastException if the Context is not an Activity.
        this.density = ((Activity)this.context).getResources().getDisplayMetrics().density;
    }

    public int getCount() {
        // A null group gives zero rows; otherwise the count is the size of its billing list, which
        // must then be non-null.
        return (null != billingSame) ? billingSame.billing.size() : 0;
    }

    public Object getItem(int position) {
        return (null != billingSame.billing) ? billingSame.billing.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        INFO_BILLING billing = null;

        if (null != billingSame.billing) {
            billing = billingSame.billing.get(position);
        }

        // When the group has no billing list, convertView is returned as passed in, which is null
        // for a fresh row.
        if (null != billing) {
            ViewHolder holder;

            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.user_recharge_bill_item, null);

                holder = new ViewHolder();

                holder.icon = (ImageView) convertView.findViewById(R.id.img_type);

                holder.titleView = (TextView) convertView.findViewById(R.id.sctv_type);
                holder.promoText = (TextView) convertView.findViewById(R.id.tv_promo);

                holder.promoFrame = (FrameLayout) convertView.findViewById(R.id.user_bill_FrameLayout01);

                // The holder stored in the tag lets later calls with this recycled view skip the
                // findViewById lookups.
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // An imgId of -1 hides the icon; otherwise every row of the group shows the same icon
            // resource.
            if (billingSame.imgId == -1) {

                holder.icon.setVisibility(View.GONE);

            } else {

                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(billingSame.imgId);
            }

            holder.titleView.setText(billing.title);

            // A promo_mode of zero or less hides the promo area: the frame goes INVISIBLE, so it
            // keeps its layout space, while the text goes GONE.
            if (billing.promo_mode <= 0) {

                holder.promoFrame.setVisibility(View.INVISIBLE);
                holder.promoText.setVisibility(View.GONE);
            }


            // These checks read the views' current visibility, so they see both what this call set
            // and what the layout or an earlier binding of a recycled row left.
            if(holder.icon.getVisibility() == View.GONE && holder.promoText.getVisibility() == View.GONE){

                holder.titleView.setGravity(Gravity.CENTER);
            }

            // 没有icon但有优惠促销信息，标题左侧留出15dip
            if(holder.icon.getVisibility() == View.GONE && holder.promoText.getVisibility() == View.VISIBLE){

                // Rounds 15 dip to pixels: at density 2.0, 15 * 2.0 + 0.5 = 30.5 truncates to 30
                // px; at 1.5 it gives 23 px.
                holder.titleView.setPadding((int)(15 * this.density + 0.5), 0, 0, 0);

            }
        }


        return convertView;
    }

    /**
     * Holds the child views of one row so they are looked up once per inflated row.
     */
    private class ViewHolder {
        ImageView icon;

        TextView titleView;

        TextView promoText;

        FrameLayout promoFrame;
    }
}
