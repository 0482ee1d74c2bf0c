/*
 * Describes one book with plain mutable fields and getters and setters that copy values in and out
 * unchanged, plus a nested BookSection for a single chapter. Values are never derived from one
 * another: pairs such as chapterCount and chapterTotal, complete and finished, or score and rating
 * are stored separately, so a caller that relies on one must fill that one. Unset strings and
 * chapter are null, numbers 0, flags false.
 */
package com.belderix.iydcore.dao.book;

/**
 * One book shown on the detail page, itself or in its related lists.
 */
public class BookInfo {

    /**
     * Stored as given with no format check; an empty or null value passes through unchanged.
     */
    private String coverUrl;
    private int score;
    private int source;
    /**
     * Separate from chapterTotal below; setting one leaves the other at whatever it held, 0 if
     * never set.
     */
    private int chapterCount;
    private String bookName;
    private String author;
    private String bookSummary;
    private String publisher;
    private String isbn;
    private String edition;
    /**
     * Treated here as an opaque string; BookImage also has a key field, but nothing in this class
     * links the two.
     */
    private String key;
    private String translator;
    /**
     * serial, complete and finished are three independent flags, so every combination, including
     * serial and complete both true, can be stored.
     */
    private boolean serial;
    private boolean complete;
    private String genre;
    private String series;
    /**
     * No relation to series is enforced; a seriesIndex of 3 with a null series is kept as is.
     */
    private int seriesIndex;
    /**
     * Kept as a string and never parsed here, unlike updateTime and createTime, which are longs.
     */
    private String publishDate;
    private int priority;
    private String copyright;
    private int pageCount;
    /**
     * coverColor is a string and is not parsed into a color value here.
     */
    private String coverColor;
    private int sortOrder;
    /**
     * sortKey and sortOrder are separate; neither is computed from the other or from bookName.
     */
    private String sortKey;
    private boolean online;
    private String previewUrl;
    private int previewCount;
    /**
     * An int stored with no unit conversion; since an unset price is also 0, a 0 cannot show
     * whether the value was ever set. The free flag below is not derived from it.
     */
    private int price;
    private String shelfName;
    /**
     * updateTime and createTime are longs stored as given; this class applies no time unit or zone
     * to them.
     */
    private long updateTime;
    private long createTime;
    /**
     * readCount, wordCount and the other counters are ints with no range check, so negative values
     * are kept.
     */
    private int readCount;
    private int wordCount;
    private int chapterTotal;
    /**
     * status is a bare int; no constants in this class give its values meaning.
     */
    private int status;
    private String tags;
    /**
     * language and region are free strings; no code list is checked.
     */
    private String language;
    private String region;
    private boolean finished;
    /**
     * rating and ratingCount are set separately; nothing here divides one by the other, so a
     * ratingCount of 0 causes no error in this class.
     */
    private int rating;
    private int ratingCount;
    /**
     * size is an int, as in BookImage, with no unit applied here.
     */
    private int size;
    private boolean downloaded;
    private boolean hidden;
    /**
     * vip and free are independent flags, so both can be true at once.
     */
    private boolean vip;
    private boolean free;
    /**
     * Holds a single BookSection, null until set; the getter returns that same object, so edits to
     * it change this book's chapter.
     */
    private BookSection chapter;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookSummary() {
        return bookSummary;
    }

    public void setBookSummary(String bookSummary) {
        this.bookSummary = bookSummary;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTranslator() {
        return translator;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public boolean isSerial() {
        return serial;
    }

    public void setSerial(boolean serial) {
        this.serial = serial;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public void setSeriesIndex(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getCoverColor() {
        return coverColor;
    }

    public void setCoverColor(String coverColor) {
        this.coverColor = coverColor;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getPreviewCount() {
        return previewCount;
    }

    public void setPreviewCount(int previewCount) {
        this.previewCount = previewCount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getShelfName() {
        return shelfName;
    }

    public void setShelfName(String shelfName) {
        this.shelfName = shelfName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getChapterTotal() {
        return chapterTotal;
    }

    public void setChapterTotal(int chapterTotal) {
        this.chapterTotal = chapterTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public BookSection getChapter() {
        return chapter;
    }

    public void setChapter(BookSection chapter) {
        this.chapter = chapter;
    }

    /**
     * The latest chapter of a book.
     */
    public static class BookSection {

        /**
         * BookSection is static, so it is created without a BookInfo instance; its bookId is a
         * plain string and is not checked against any BookInfo key.
         */
        private String id;
        private String bookId;
        private String title;
        /**
         * order and sortIndex are two separate ints; neither is derived from the other, and both
         * default to 0.
         */
        private int order;
        private int sortIndex;
        /**
         * Defaults to false, so a section built without calling setLocked reads as unlocked.
         */
        private boolean locked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }
    }
}
