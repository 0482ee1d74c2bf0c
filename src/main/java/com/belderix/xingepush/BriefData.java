/*
 * Carries the book id, name and chapter-list URL alongside the parent's URL for a brief page, and
 * moves all four across a Parcel. The Parcel constructor reads in the same order writeToParcel
 * writes.
 */
package com.belderix.xingepush;

import android.os.Parcel;
import android.os.Parcelable;

public class BriefData extends SecondPageData {

    public static final Parcelable.Creator<BriefData> CREATOR = new BriefDataCreator();

    private String bookId;
    private String bookName;
    private String chapterUrl;

    public BriefData(String bookId, String bookName, String bookUrl, String chapterUrl) {
        super(bookUrl);
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapterUrl = chapterUrl;
    }

    public BriefData(Parcel source) {
        super(source);
        bookId = source.readString();
        bookName = source.readString();
        chapterUrl = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then the three strings in the order the Parcel constructor reads
        // them back. Changing either order would hand each field another field's value.
        super.writeToParcel(dest, flags);
        dest.writeString(bookId);
        dest.writeString(bookName);
        dest.writeString(chapterUrl);
    }


}
