/*
 * Shows what the user will pay for a recharge product once a voucher is applied, and how much is
 * saved, in two text views of the host activity, and wires up the pay button. The constructor
 * finds the views and attaches a VouchersBottomClickListener. That listener reads this object's
 * product and vouchersData fields, which only showPayDetail sets, so a click before the first
 * showPayDetail call passes nulls. Amounts are worked out as floats and shown as strings, with
 * trailing zeros and a bare trailing dot removed.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.Button;
import android.widget.TextView;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;

import java.text.DecimalFormat;

public class PayMethodPicker {

    /**
     * Package-private so VouchersBottomClickListener can read the current product and voucher on
     * click; both are set only by showPayDetail.
     */
    INFO_BILLING_PRODUCT product;
    VouchersData vouchersData;
    private TextView payFeeView;
    private TextView payFeeTipView;
    private Button payButton;
    /**
     * Receives the product and voucher when the pay button is clicked.
     */
    PayClickListener listener;

    private IydBaseActivity activity;

    /**
     * findViewById finds these views only once the activity's content view holds them; otherwise
     * payButton is null and setOnClickListener throws.
     */
    public PayMethodPicker(IydBaseActivity activity, PayClickListener listener) {
        this.listener = listener;

        this.activity = activity;
        payFeeView = (TextView) activity.findViewById(AppResources.IdRes.pay_fee_textview);
        payFeeTipView = (TextView) activity.findViewById(AppResources.IdRes.pay_fee_tip_textview);
        payButton = (Button) activity.findViewById(AppResources.IdRes.pay_button);
        payButton.setOnClickListener(new VouchersBottomClickListener(this));
    }


    /**
     * 根据卡券，显示支付的金额
     */
    public void showPayDetail(INFO_BILLING_PRODUCT product, VouchersData vouchersData) {
        VoucherUtil.printLog("VouchersBottom setmProduct mProduct=" + product);
        VoucherUtil.printLog("VouchersBottom setmProduct mVouchersData=" + this.vouchersData);
        this.product = product;
        this.vouchersData = vouchersData;

        //实际支付的金额
        String realPayMethod = null;

        // Cleared and rebuilt with append so that the ¥ sign and the amount can carry different
        // text appearances.
        payFeeView.setText("");
        SpannableString symbol = new SpannableString("\u00A5");
        symbol.setSpan(
                new TextAppearanceSpan(activity, AppResources.StyleRes.vouchers_pay_confirm_style1),
                0, "\u00A5".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payFeeView.append(symbol);

        // Parsed outside the try below, so a non-numeric product price throws out of this method
        // instead of falling back to the list price.
        float price = Float.valueOf(product.price);
        try {
            // Any failure in these branches, such as a null voucher or a non-numeric voucher
            // field, lands in the catch and shows the undiscounted price.
            if ("cash".equals(this.vouchersData.couponType)) {
                //卡券类型，cash:现金券，discount:折扣券，cash-discount:满减券
                float condition = Float.valueOf(this.vouchersData.discountPrice);
                // A voucher worth at least the price makes the payment 0. Otherwise, price 29.9
                // and value 5 give 24.9, which has a fraction and is formatted as "24.90"; price
                // 30 gives 25.0, which prints as "25".
                if (price <= condition) {
                    realPayMethod = "0";
                } else {
                    float discount = price - condition;
                    if (discount > (int) discount) {
                        DecimalFormat decimalFormat = new DecimalFormat(".00");
                        realPayMethod = decimalFormat.format(discount);
                    } else {
                        realPayMethod = (int) discount + "";
                    }
                }
            } else if ("discount".equals(this.vouchersData.couponType)) {
                // Multiplies the price by the rate: 0.8 × 30 = 24.0, which Float.toString prints
                // as "24.0"; the cleanup below turns it into "24".
                float discount = Float.valueOf(this.vouchersData.discountDisc);
                realPayMethod = (discount * price) + "";
            } else if ("cash-discount".equals(this.vouchersData.couponType)) {
                float condition = Float.valueOf(this.vouchersData.discountPrice);
                float discount = Float.valueOf(this.vouchersData.discountDisc);
                // Subtracts the value, then applies the rate to what is left: price 100, value 20
                // and rate 0.9 give 72.0, printed as "72".
                if (price <= condition) {
                    realPayMethod = "0";
                } else {
                    float realPrice = (price - condition) * discount;
                    if (realPrice > (int) realPrice) {
                        DecimalFormat decimalFormat = new DecimalFormat(".00");
                        realPayMethod = decimalFormat.format(realPrice);
                    } else {
                        realPayMethod = (int) realPrice + "";
                    }
                }
            } else {
                // Any other coupon type is worked out like a cash voucher.
                float condition = Float.valueOf(this.vouchersData.discountPrice);
                if (price <= condition) {
                    realPayMethod = "0";
                } else {
                    float discount = price - condition;
                    if (discount > (int) discount) {
                        DecimalFormat decimalFormat = new DecimalFormat(".00");
                        realPayMethod = decimalFormat.format(discount);
                    } else {
                        realPayMethod = (int) discount + "";
                    }
                }
            }
        } catch (Exception e) {
            realPayMethod = product.price;
        }


        // Strips trailing zeros, then a dangling dot: "24.90" becomes "24.9", and "2.00" becomes
        // "2." and then "2". This runs only when the dot is not the first character.
        if (realPayMethod.indexOf(".") > 0) {
            //正则表达
            realPayMethod = realPayMethod.replaceAll("0+?$", "");
            //如: 2.0000-->2.  2.1000-->2.1去掉多余的.
            realPayMethod = realPayMethod.replaceAll("[.]$", "");
        }
        // DecimalFormat(".00") has no integer digit, so an amount under 1 comes out as, for
        // example, ".50". The stripping above is skipped for it, and a leading 0 is added here,
        // giving "0.50".
        if (realPayMethod.indexOf(".") == 0) {
            realPayMethod = "0" + realPayMethod;
        }

        SpannableString realPay = new SpannableString(realPayMethod);
        realPay.setSpan(
                new TextAppearanceSpan(activity,
                                       AppResources.StyleRes.vouchers_pay_confirm_style2), 0,
                realPayMethod.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payFeeView.append(realPay);

        //标题上的优惠提示
        String discountPayMethod2 = "0";
        // The saving is the list price minus the amount shown, e.g. 30 − 25 = 5 gives "5". Because
        // the displayed string is parsed, the fallback list price yields a saving of 0.
        try {
            //优惠了多少钱
            float temp = price - Float.parseFloat(realPayMethod);

            if (temp > (int) temp) {
                DecimalFormat decimalFormat = new DecimalFormat(".00");
                discountPayMethod2 = decimalFormat.format(temp);
            } else {
                discountPayMethod2 = (int) temp + "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same cleanup as for the amount, so a saving of 4.9 prints as "4.9" and a whole-number
        // saving prints with no decimals.
        if (discountPayMethod2.indexOf(".") > 0) {
            discountPayMethod2 = discountPayMethod2.replaceAll("0+?$", "");
            discountPayMethod2 = discountPayMethod2.replaceAll("[.]$", "");
        }
        if (discountPayMethod2.indexOf(".") == 0) {
            discountPayMethod2 = "0" + discountPayMethod2;
        }

        // The saving, prefixed with ¥, is inserted into the localized "offered" template.
        payFeeTipView.setText(ShareStrings.format(activity.getString(AppResources.StringRes.str_vouchers_offered), "\u00A5" + discountPayMethod2));
    }
}
