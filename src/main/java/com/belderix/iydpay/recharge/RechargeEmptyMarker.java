/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belderix.iydpay.recharge;

class RechargeEmptyMarker {
}
