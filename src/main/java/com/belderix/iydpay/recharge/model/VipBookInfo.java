/*
 * Plain data holder for one member book with public fields; toString prints every field, quoted,
 * for logging.
 */
package com.belderix.iydpay.recharge.model;

/**
 * One book of the member book list shown after a membership payment.
 */
public class VipBookInfo {

    public String bookId;

    public String bookName;

    public String bookAuthor;

    // 封面地址
    public String previewUrl;

    @Override
    public String toString() {
        // A null field prints as null inside the quotes, for example bookName='null'.
        return "VipBookInfo{" +
                "bookId='" + bookId + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookAuthor='" + bookAuthor + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                '}';
    }
}
