/*
 * Presents payment choices as RadioButtons that a constructor builds once and getView returns as
 * they are, so no rows are inflated or recycled. One constructor takes billing entries and labels
 * each button with a fixed name for its type, or else the entry title. The other takes products
 * and labels each button with price and unit. Checking a button unchecks all the others and posts
 * a message to the supplied Handler carrying the button index, with what 201 for products and 202
 * for billing entries. Because each constructor checks the first button after installing the
 * listener, the handler receives a message for index 0 during construction.
 */
package com.belderix.iydpay.recharge;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.belderix.iydcore.order.RechargeConfig;
import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

import java.util.List;

public class PaymentTypeAdapter extends BaseAdapter implements RadioButton.OnCheckedChangeListener {

    /**
     * getCount, getItem and onCheckedChanged test products before billingList to decide which
     * source is active.
     */
    List<INFO_BILLING> billingList;

    INFO_BILLING_PRODUCT[] products;

    // List<INFO_BILLING> 与 INFO_BILLING_PRODUCT列表只会有一个存在

    Context context;

    /**
     * One button per item, whose view id equals its array index, so a checked id maps straight
     * back to an item position.
     */
    RadioButton[] radioButtons;

    Handler handler;

    PaymentTypeAdapter(Context context, Handler handler, List<INFO_BILLING> billingList) {

        this.billingList = billingList;
        this.context = context;
        this.handler = handler;

        // billingList must be non-null; its size at construction fixes the number of buttons.
        radioButtons = new RadioButton[billingList.size()];

        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = new RadioButton(context);
            radioButtons[i].setId(i);
            radioButtons[i].setButtonDrawable(R.drawable.radio_button_selector);
            // getPaymentTypeName returns null for unknown types, and the entry's own title then
            // becomes the label.
            String typeName = getPaymentTypeName(billingList.get(i).type);
            if(null == typeName){
                typeName = billingList.get(i).title;
            }
            radioButtons[i].setText(typeName);
            radioButtons[i].setTextColor(0xFF292828);
            radioButtons[i].setOnCheckedChangeListener(this);
        }

        if (radioButtons.length > 0) {
            // Checking the first button fires onCheckedChanged, which posts a 202 message with
            // arg1 0 before the constructor returns.
            radioButtons[0].setChecked(true);
        }


    }

    String getPaymentTypeName(String type) {

        // type must be non-null, since equals is called on it; each of the three known codes maps
        // to a fixed Chinese label.
        if (type.equals("easyown")) {

            return "移动";

        } else if (type.equals("cucard")) {

            return "联通";

        } else if (type.equals("ctcard")) {

            return "电信";

        }

        return null;

    }

    PaymentTypeAdapter(Context context, Handler handler, INFO_BILLING_PRODUCT[] product) {

        this.products = product;
        this.context = context;
        this.handler = handler;

        radioButtons = new RadioButton[product.length];

        for (int i = 0; i < radioButtons.length; i++) {

            radioButtons[i] = new RadioButton(context);
            radioButtons[i].setId(i);
            radioButtons[i].setButtonDrawable(R.drawable.radio_button_selector);
            // When RechargeConfig.isCurrencySymbol accepts the unit, the unit goes before the
            // price, otherwise after it; with unit U and price 6 the label is U6 or 6U.
            if(RechargeConfig.isCurrencySymbol(product[i].unit)){
                radioButtons[i].setText(product[i].unit + product[i].price);
            }else{
                radioButtons[i].setText(product[i].price + product[i].unit);
            }
            radioButtons[i].setTextColor(0xFF292828);
            radioButtons[i].setOnCheckedChangeListener(this);

        }

        if (radioButtons.length > 0) {
            // As in the other constructor, this posts a 201 message with arg1 0 at once.
            radioButtons[0].setChecked(true);
        }

    }

    public int getCount() {
        if (null != products) {
            return products.length;
        }
        if (null != billingList) {
            return billingList.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        if (null != products) {
            return products[position];
        }
        if (null != billingList) {
            return billingList.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // The buttons themselves are the row views, so convertView is ignored; positions past the
        // array give null.
        if (null != radioButtons && radioButtons.length > position) {
            return radioButtons[position];
        }

        return null;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking events are ignored; those caused by the loop below re-enter this method with
        // isChecked false and do nothing.
        if (isChecked) {
            for (int i = 0; i < radioButtons.length; i++) {
                // Comparing ids instead of references relies on each id being the button's array
                // index.
                if (buttonView.getId() != radioButtons[i].getId()) {
                    radioButtons[i].setChecked(false);
                }
            }
            // Products take precedence when both sources are set, and one message is sent per
            // check.
            if (null != products) {
                Message msg = new Message();
                msg.what = 201;
                msg.arg1 = buttonView.getId();
                handler.sendMessage(msg);
                return;
            }
            if (null != billingList) {
                Message msg = new Message();
                msg.what = 202;
                msg.arg1 = buttonView.getId();
                handler.sendMessage(msg);
                return;
            }
        }
    }
}
