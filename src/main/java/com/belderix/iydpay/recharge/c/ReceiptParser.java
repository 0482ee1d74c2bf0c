/*
 * Copies the receipt, message, tip1 and tip2 string extras of an Intent into a new ReceiptData. A
 * null Intent yields one with every string null, and resultCode is never set here, so it stays 0.
 */
package com.belderix.iydpay.recharge.c;

import android.content.Intent;

public class ReceiptParser {


    public static ReceiptData parseReceipt(Intent intent) {
        ReceiptData data = new ReceiptData();

        if (intent != null) {

            data.receipt = intent.getStringExtra("receipt");

            data.message = intent.getStringExtra("message");

            data.tip1 = intent.getStringExtra("tip1");

            data.tip2 = intent.getStringExtra("tip2");

        }
        return data;
    }

}
