/*
 * Parcelable description of a skin: name, preview image, author, file name, version, download URL,
 * MD5, file list, state, percent, server id and member flag. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. CREATOR hands construction to
 * SkinInfoCreator.
 */
package com.belderix.iydcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SkinInfo implements Parcelable{

    public String skinName;

    public String skinPreImg;

    public String skinAuthor;

    public String skinFileName;

    public String skinVersion;

    public String skinUrl;

    public String skinMd5;

    /**
     * Starts as an empty list; after unparcelling it is whatever createStringArrayList returns,
     * which is null if a null list was written.
     */
    public List<String> skinFiles = new ArrayList<>();

    public int state;

    public int percent;

    /**
     * Server id of the skin, reported when it is downloaded or used.
     */
    public String skinId;

    /**
     * "1" when the skin may be used by members only.
     */
    public String memberFlag;





    public SkinInfo() {

    }


    /**
     * Order matters: skinFileName and skinVersion come before skinAuthor both here and in
     * writeToParcel, so changing one side without the other shifts every later field.
     */
    protected SkinInfo(Parcel in) {
        skinName = in.readString();
        skinPreImg = in.readString();
        skinFileName = in.readString();
        skinVersion = in.readString();
        skinAuthor = in.readString();
        skinUrl = in.readString();
        skinMd5 = in.readString();
        skinFiles = in.createStringArrayList();
        state = in.readInt();
        percent = in.readInt();
        skinId = in.readString();
        memberFlag = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skinName);
        dest.writeString(skinPreImg);
        dest.writeString(skinFileName);
        dest.writeString(skinVersion);
        dest.writeString(skinAuthor);
        dest.writeString(skinUrl);
        dest.writeString(skinMd5);
        dest.writeStringList(skinFiles);
        dest.writeInt(state);
        dest.writeInt(percent);
        dest.writeString(skinId);
        dest.writeString(memberFlag);

    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<SkinInfo> CREATOR = new SkinInfoCreator();

    @Override
    public String toString() {
        // Includes only the name, preview image and file name.
        return "SkinInfo{" +
                "skinName='" + skinName + '\'' +
                ", skinPreImg='" + skinPreImg + '\'' +
                ", skinFileName='" + skinFileName + '\'' +
                '}';
    }
}
