/*
 * Orders AdModel objects by their position string in String.compareTo order. GetAdDataAction uses
 * it to sort bookshelf ads, so spreadbook1 comes before spreadbook2.
 */
package com.belderix.iyd.pellevex.ad;

import com.belderix.iydcore.dao.ad.AdModel;

import java.util.Comparator;

class BookShelfAdComparator
implements Comparator
{
final GetAdDataAction owner;

BookShelfAdComparator(GetAdDataAction owner) {
    this.owner = owner;
}

@Override
public int compare(Object arg0, Object arg1)
{
    AdModel first = (AdModel)arg0;
    AdModel second = (AdModel)arg1;
    // Both arguments are cast to AdModel, so any other element type throws ClassCastException.
    return comparePosition(first, second);
}

public int comparePosition(AdModel first, AdModel second) {
    String value0 = first.getPosition();
    String value1 = second.getPosition();
    int intvalue = 0;
    // When either position is null the pair counts as equal (0).
    if ((value0 != null) && (value1 != null))
        intvalue = value0.compareTo(value1);
    return intvalue;
}
}
