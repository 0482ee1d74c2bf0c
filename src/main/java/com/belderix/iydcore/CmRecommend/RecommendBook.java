/*
 * Holds the fields of one recommended book, which RecommendBookParser carries between screens as
 * JSON; toString lists every field for logging.
 */
package com.belderix.iydcore.CmRecommend;

public class RecommendBook {
    public String srcBookId;
    public String bookId;
    public String bookName;
    public String author;
    public String bookSummary;

    @Override
    public String toString() {
        return "RecommendBook{" +
                "srcBookId='" + srcBookId + '\'' +
                ", bookId='" + bookId + '\'' +
                ", bookName='" + bookName + '\'' +
                ", author='" + author + '\'' +
                ", bookSummary='" + bookSummary + '\'' +
                '}';
    }
}
