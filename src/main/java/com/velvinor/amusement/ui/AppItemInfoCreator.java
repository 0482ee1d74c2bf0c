/*
 * Parcelable creator that rebuilds AppItemInfo objects from a Parcel and allocates AppItemInfo
 * arrays; the two Object-typed overrides forward to the typed helpers.
 */
package com.velvinor.amusement.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class AppItemInfoCreator implements Parcelable.Creator {
    AppItemInfoCreator() {
    }

    public AppItemInfo createInfo(Parcel parcel) {
        return new AppItemInfo(parcel);
    }

    public AppItemInfo[] createInfoArray(int size) {
        return new AppItemInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createInfoArray(size);
    }

}
