/*
 * Carries one URL through a Parcel: writeToParcel writes it, the Parcel constructor reads it back,
 * and CREATOR lets Android rebuild the object.
 */
package com.belderix.xingepush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data a push notification carries to the page it opens: the page URL. Travels in the launch
 * intent's bundle under "DATA_SECOND_PAGE".
 */
public class SecondPageData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SecondPageDataCreator();

    private String url;

    public SecondPageData(String url) {
        this.url = url;
    }

    /**
     * Reads in the same order writeToParcel writes, and a null url comes back as null.
     */
    public SecondPageData(Parcel source) {
        url = source.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
