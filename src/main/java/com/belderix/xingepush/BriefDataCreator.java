/*
 * Implements Parcelable.Creator for BriefData. The untyped createFromParcel and newArray hand off
 * to typed helpers, which call the BriefData Parcel constructor or allocate a BriefData array.
 */
package com.belderix.xingepush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * BriefData Parcelable.Creator
 */
final class BriefDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBriefData(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBriefDataArray(size);
    }

    public BriefData[] newBriefDataArray(int size) {
        return new BriefData[size];
    }

    public BriefData createBriefData(Parcel source) {
        return new BriefData(source);
    }
}
