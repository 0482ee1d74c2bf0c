/*
 * Holds a user's display fields as plain getters and setters without checks; it repeats gender,
 * level, avatar, authorName and reported from Comment but is a separate class, so changing one
 * does not change the other.
 */
package com.belderix.iydcore.dao.book;

/**
 * A user who praised the book, shown on the detail page.
 */
public class CommentUser {

    private String gender;
    /**
     * level defaults to 0 when never set.
     */
    private int level;
    private String avatar;
    private String authorName;
    private boolean reported;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
