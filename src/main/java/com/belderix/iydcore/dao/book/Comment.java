/*
 * Holds one user comment as plain fields with getters and setters that store values unchanged and
 * never validate them. Strings start null, numbers 0 and flags false.
 */
package com.belderix.iydcore.dao.book;

/**
 * A user comment on the book detail page.
 */
public class Comment {

    private String userId;
    /**
     * Setting anonymous to true does not clear authorName, avatar or userId; their getters still
     * return whatever was set.
     */
    private String authorName;
    private String avatar;
    /**
     * Gender is a free string; no allowed values are defined in this class.
     */
    private String gender;
    private int level;
    private String content;
    private String location;
    private int sortOrder;
    /**
     * likeCount and liked are separate fields; toggling liked does not change likeCount, so a
     * caller must update both.
     */
    private int likeCount;
    private boolean liked;
    private int replyCount;
    /**
     * score is an int with no range check; 0 is both the default and a possible real value.
     */
    private int score;
    /**
     * top and reported are plain flags and have no effect on sortOrder inside this class.
     */
    private boolean top;
    private boolean anonymous;
    private boolean reported;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
