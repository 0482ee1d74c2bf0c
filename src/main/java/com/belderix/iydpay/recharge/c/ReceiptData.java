/*
 * Plain holder for the receipt strings that ReceiptParser copies from Intent extras, plus
 * resultCode.
 */
package com.belderix.iydpay.recharge.c;

public class ReceiptData {


    public String receipt;

    public String message;

    public String tip1;

    public String tip2;

    public int resultCode;

}
