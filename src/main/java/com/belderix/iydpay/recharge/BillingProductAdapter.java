/*
 * Binds an array of INFO_BILLING_PRODUCT entries to rows of the user_recharge_bill_item layout.
 * getView reuses rows through a ViewHolder kept in the view tag and always hides the icon. It
 * shows the product title, and shows or hides the promo frame and text from promo_token, filling
 * the text through setPromoText. Title gravity and padding are then chosen from the resulting
 * visibilities, using the density the constructor cached from an Activity context.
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
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

public class BillingProductAdapter extends BaseAdapter {
	
	INFO_BILLING_PRODUCT[] products;
	
	Context context;

    private float density;

	BillingProductAdapter(Context context, INFO_BILLING_PRODUCT[] products) {
		this.products = products;
		this.context = context;
        this.density = ((Activity)this.context).getResources().getDisplayMetrics().density;
	}
	
	public int getCount() {
		// A null array gives a count of zero.
		return (null != products) ? products.length : 0;
	}

	public Object getItem(int position) {
		return (null != products) ? products[position] : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		INFO_BILLING_PRODUCT product = null;
		if(null != products){
			product = products[position];
		}	
		// A null array or a null slot leaves convertView untouched and returns it as passed in.
		if (null != product) {
			ViewHolder holder;
			
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.user_recharge_bill_item, null);
				
				holder = new ViewHolder();
				
				holder.icon = (ImageView) convertView.findViewById(R.id.img_type);
				
				holder.titleView = (TextView) convertView.findViewById(R.id.sctv_type);

                holder.promoText = (TextView) convertView.findViewById(R.id.tv_promo);

                holder.promoFrame = (FrameLayout) convertView.findViewById(R.id.user_bill_FrameLayout01);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

            // Products never carry an icon, so with the icon GONE the two layout checks below
            // depend only on the promo state.
            holder.icon.setVisibility(View.GONE);
			
            holder.titleView.setText(product.title);

            // Both branches set the visibility of the frame and the text, so a recycled row never
            // keeps its previous product's promo state.
            if (product.promo_token <= 0) {

                holder.promoFrame.setVisibility(View.INVISIBLE);
                holder.promoText.setVisibility(View.GONE);

            } else {

                holder.promoFrame.setVisibility(View.VISIBLE);
                holder.promoText.setVisibility(View.VISIBLE);
                setPromoText(holder.promoText, product.promo_title);

            }


            // With no promo, the title is centred and given a raw 30 px left padding that is not
            // scaled by density.
            if(holder.icon.getVisibility() == View.GONE && holder.promoText.getVisibility() == View.GONE){
                holder.titleView.setGravity(Gravity.CENTER);
                holder.titleView.setPadding(30,0,0,0);
            }

            // 没有icon但显示优惠区域时，标题左侧留出15dip
            if(holder.icon.getVisibility() == View.GONE && holder.promoFrame.getVisibility() == View.VISIBLE){
                // At density 3.0, 15 * 3.0 + 0.5 = 45.5 truncates to 45 px of left padding.
                holder.titleView.setPadding((int)(15 * this.density + 0.5), 0, 0, 0);
            }
		}
		
		return convertView;
	}

    /**
     * Sets the text only when both the view and the title are non-null, and returns true exactly
     * in that case; getView ignores the result.
     */
    boolean setPromoText(TextView tv_promo, String promo_title) {

        boolean isBlank = false;

        if (null != tv_promo && null != promo_title) {
            tv_promo.setText(promo_title);
            isBlank = true;
        }

        return isBlank;
    }

    private class ViewHolder {

        ImageView icon;

        TextView titleView;

        TextView promoText;

        FrameLayout promoFrame;

    }
}
