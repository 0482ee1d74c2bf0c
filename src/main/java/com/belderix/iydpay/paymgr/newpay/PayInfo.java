/*
 * Plain holder for four public string values, with no behaviour.
 */
package com.belderix.iydpay.paymgr.newpay;

public class PayInfo {
	public String firstValue;
	public String secondValue;
	public String thirdValue;
	public String fourthValue;
}
