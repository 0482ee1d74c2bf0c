/*
 * Sorts AdModel objects by position string with String.compareTo. It is used by GetAdDataAction
 * for coupon banner ads, which all share one position and so compare equal.
 */
package com.belderix.iyd.pellevex.ad;

import com.belderix.iydcore.dao.ad.AdModel;

import java.util.Comparator;

class CouponBannerComparator
  implements Comparator
{
  final GetAdDataAction owner;

  CouponBannerComparator(GetAdDataAction owner) {
    this.owner = owner;
  }
  
  @Override
  public int compare(Object arg0, Object arg1)
  {
    AdModel first = (AdModel)arg0;
    AdModel second = (AdModel)arg1;
    // The raw Comparator casts its arguments to AdModel; any other type throws ClassCastException.
    return comparePosition(first, second);
  }
  
  public int comparePosition(AdModel first, AdModel second)
  {
    String value0 = first.getPosition();
    String value1 = second.getPosition();
    int intvalue = 0;
    // A null position on either side returns 0, leaving those two in their existing order.
    if ((value0 != null) && (value1 != null)) {
      intvalue = value0.compareTo(value1);
    }
    return intvalue;
  }
}
