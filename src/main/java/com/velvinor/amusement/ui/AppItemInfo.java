/*
 * Holds one listed app: catalog fields such as name, icon, size and gift, plus download state
 * (state, percent, downloadSpeed) that the list fragment changes in place. It travels between
 * screens as a Parcelable, and the Parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.velvinor.amusement.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class AppItemInfo implements Parcelable{

    public String appId;
    public String appName;
    public String packageName;
    public String iconUrl;
    public String version;
    public String channel;
    public String downloadUrl;
    public String[] screenshots;
    public String recommendText;
    public String subtitle;
    /**
     * Size in bytes. The list shows no size when this is 0, and download progress fills it in from
     * the reported total.
     */
    public long size;
    public String giftName;
    /**
     * Kept as a string. The list parses it as an int for the gift tip, and install handling
     * compares it with "1".
     */
    public String giftCount;
    /**
     * Row state code from 0 to 5, as drawn by the list adapter.
     */
    public int state;
    public int percent;
    public int downloadCount;
    public int downloadSpeed;
    public String shareUrl;
    public String tagLabel;
    public String category;
    public String source;

    public AppItemInfo(){}

    /**
     * The read order must match writeToParcel exactly; a field added in one place but not the
     * other shifts every later value.
     */
    protected AppItemInfo(Parcel in) {
        appId = in.readString();
        appName = in.readString();
        packageName = in.readString();
        iconUrl = in.readString();
        version = in.readString();
        channel = in.readString();
        downloadUrl = in.readString();
        // Pairs with writeStringArray, which also carries a null array.
        screenshots = in.createStringArray();
        recommendText = in.readString();
        subtitle = in.readString();
        size = in.readLong();
        giftName = in.readString();
        giftCount = in.readString();
        state = in.readInt();
        percent = in.readInt();
        downloadCount = in.readInt();
        downloadSpeed = in.readInt();
        shareUrl = in.readString();
        tagLabel = in.readString();
        category = in.readString();
        source = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(iconUrl);
        dest.writeString(version);
        dest.writeString(channel);
        dest.writeString(downloadUrl);
        dest.writeStringArray(screenshots);
        dest.writeString(recommendText);
        dest.writeString(subtitle);
        dest.writeLong(size);
        dest.writeString(giftName);
        dest.writeString(giftCount);
        dest.writeInt(state);
        dest.writeInt(percent);
        dest.writeInt(downloadCount);
        dest.writeInt(downloadSpeed);
        dest.writeString(shareUrl);
        dest.writeString(tagLabel);
        dest.writeString(category);
        dest.writeString(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<AppItemInfo> CREATOR = new AppItemInfoCreator();
}
