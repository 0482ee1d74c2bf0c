/*
 * Parcelable.Creator for SkinInfo: createFromParcel goes through readFromParcel to the SkinInfo
 * Parcel constructor, and newArray goes through newSkinInfoArray to a plain array.
 */
package com.belderix.iydcore.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SkinInfoCreator implements Parcelable.Creator {
    public SkinInfo createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public SkinInfo readFromParcel(Parcel source) {
        return new SkinInfo(source);
    }

    public SkinInfo[] newArray(int size) {
        return newSkinInfoArray(size);
    }

    public SkinInfo[] newSkinInfoArray(int size) {
        return new SkinInfo[size];
    }
}
