/*
 * Holds one row of the delivery list: a book name, the bytes received so far and the total
 * expected. The upload loop sets these values and the list adapter reads them.
 */
package com.belderix.iydwifideliverybook;

public class BookEntry {
    private String bookName;
    private long progress;
    private long contentLength;

    /**
     * progress arrives as an int: callers pass 0 when an upload starts, or a byte count cast down
     * from long during the upload.
     */
    public BookEntry(String bookName, int progress, long fileLength) {
        this.bookName = bookName;
        this.progress = progress;
        this.contentLength = fileLength;
    }

    public String getBookName() {
        return bookName;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

}
