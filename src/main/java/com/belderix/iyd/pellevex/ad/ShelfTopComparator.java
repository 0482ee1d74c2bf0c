package com.belderix.iyd.pellevex.ad;

import com.belderix.iydcore.dao.ad.AdModel;

import java.util.Comparator;

/**
 * Orders ShelfTop banner ads by position string; all inputs share one position, so the sort keeps
 * their query order.
 */
class ShelfTopComparator
  implements Comparator
{
  final GetAdDataAction owner;

  ShelfTopComparator(GetAdDataAction owner) {
    this.owner = owner;
  }
  
  @Override
  public int compare(Object arg0, Object arg1)
  {
    AdModel upgrade0 = (AdModel)arg0;
    AdModel upgrade1 = (AdModel)arg1;
    return comparePosition(upgrade0, upgrade1);
  }
  
  public int comparePosition(AdModel applyquest0, AdModel applyquest1)
  {
    String value0 = applyquest0.getPosition();
    String value1 = applyquest1.getPosition();
    int intvalue = 0;
    // A null position on either side compares as equal.
    if ((value0 != null) && (value1 != null)) {
      intvalue = value0.compareTo(value1);
    }
    return intvalue;
  }
}
