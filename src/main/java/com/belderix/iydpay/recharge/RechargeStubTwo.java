/*
 * Empty package-private class that declares no members.
 */
package com.belderix.iydpay.recharge;

class RechargeStubTwo {

}
