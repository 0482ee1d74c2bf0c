/*
 * Implements Parcelable.Creator for SecondPageData. The untyped createFromParcel and newArray hand
 * off to typed helpers, which call the SecondPageData Parcel constructor or allocate a
 * SecondPageData array.
 */
package com.belderix.xingepush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SecondPageData Parcelable.Creator
 */
final class SecondPageDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createSecondPageData(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSecondPageDataArray(size);
    }

    public SecondPageData[] newSecondPageDataArray(int size) {
        return new SecondPageData[size];
    }

    public SecondPageData createSecondPageData(Parcel source) {
        return new SecondPageData(source);
    }
}
