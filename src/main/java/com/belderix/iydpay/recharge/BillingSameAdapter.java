/*
 * Binds a list of INFO_BILLING_SAME groups, one row per group, to the user_recharge_bill_item
 * layout. Each row shows the group icon, the group name and a promo marker driven by promo_totle.
 * The icon comes from a drawable resource when imgId is set, and otherwise is loaded from the icon
 * URL through the application's image loader. The constructor caches the screen density and builds
 * one DisplayImageOptions shared by every row, so the context must be an Activity, and for URL
 * icons an IydBaseActivity. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.List;

public class BillingSameAdapter extends BaseAdapter {

	List<INFO_BILLING_SAME> billingList;

	Context context;

    private float density;

    private DisplayImageOptions imageOptions;

	BillingSameAdapter(Context context, List<INFO_BILLING_SAME> billingList) {
		this.billingList = billingList;
		this.context = context;
        this.density = ((Activity)this.context).getResources().getDisplayMetrics().density;
        // Images are cached in memory and on disk. The same drawable is shown while loading, on
        // failure and for an empty URI, so a URL icon slot always has an image.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.aaa).showImageOnFail(R.drawable.aaa).showImageOnLoading(R.drawable.aaa)
                .build();
	}
	
	public int getCount() {
		return (null != billingList) ? billingList.size() : 0;
	}

	public Object getItem(int position) {
		return (null != billingList) ? billingList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
        INFO_BILLING_SAME billing = null;
        if(null != billingList){
            // List.get throws for a position outside the list; a null element leaves convertView
            // as passed in.
            billing = billingList.get(position);
        }

		if (null != billing) {
			ViewHolder holder;
			
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.user_recharge_bill_item, null);
				
				holder = new ViewHolder();
				
				holder.icon = (ImageView) convertView.findViewById(R.id.img_type);
				
				holder.titleView = (TextView) convertView.findViewById(R.id.sctv_type);

                holder.promoLabel = (TextView) convertView.findViewById(R.id.tv_promo);
                holder.promoText = (TextView) convertView.findViewById(R.id.tv_promo2);

                holder.promoFrameFirst = (FrameLayout) convertView.findViewById(R.id.user_bill_FrameLayout01);
                holder.promoFrameSecond = (FrameLayout) convertView.findViewById(R.id.user_bill_FrameLayout02);

				convertView.setTag(holder);
			} else {
				
				holder = (ViewHolder) convertView.getTag();
			}
			
			// An imgId of -1 means no bundled resource: the icon falls back to the URL in
			// billing.icon and is hidden only when that is null too.
			if (billing.imgId == -1) {

                // The cast requires the context to be an IydBaseActivity; the load goes through
                // the app-wide imageLoaderHolder with the options built in the constructor.
                if (billing.icon != null) {
                    holder.icon.setVisibility(View.VISIBLE);
                    ((IydBaseActivity) context).getApp().imageLoaderHolder.displayImage(billing.icon, holder.icon, imageOptions);
                } else {
                    holder.icon.setVisibility(View.GONE);
                }

			} else {

                holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(billing.imgId);
			}
			
			if (null != billing) {
				holder.titleView.setText(billing.name);
			}

            // A promo_totle of zero or less hides both frames with INVISIBLE, which keeps their
            // layout space.
            if(billing.promo_totle <= 0){

                holder.promoFrameFirst.setVisibility(View.INVISIBLE);
                holder.promoFrameSecond.setVisibility(View.INVISIBLE);

            }else{

                // With a promo, only the first frame is shown, and the tv_promo2 text is styled in
                // code as a right-aligned, vertically centred yellow label reading 优惠 at 18 sp;
                // the second frame stays INVISIBLE in both branches.
                holder.promoFrameFirst.setVisibility(View.VISIBLE);
                holder.promoFrameSecond.setVisibility(View.INVISIBLE);

                holder.promoText.setVisibility(View.VISIBLE);
                holder.promoText.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                holder.promoText.setTextColor(Color.YELLOW);
                holder.promoText.setText("优惠");
                holder.promoText.setTextSize(18);

            }

            // 如果没有icon和优惠促销信息，标题居中显示
            if(holder.icon.getVisibility() == View.GONE && holder.promoLabel.getVisibility() == View.GONE){
                holder.titleView.setGravity(Gravity.CENTER);
            }

         // 没有icon但有优惠促销信息，标题左侧留出15dip
            if(holder.icon.getVisibility() == View.GONE && holder.promoLabel.getVisibility() == View.VISIBLE){
                // At density 1.0 this is (int) 15.5 = 15 px; at 2.0 it is 30 px.
                holder.titleView.setPadding((int)(15 * this.density + 0.5), 0, 0, 0);
            }
        }
		
		return convertView;
	}

    /**
     * Holds the child views looked up once per inflated row, including both promo frames and their
     * text views.
     */
    private class ViewHolder {
        ImageView icon;
        TextView titleView;

        TextView promoLabel;
        TextView promoText;

        FrameLayout promoFrameFirst;
        FrameLayout promoFrameSecond;
    }
}
