// Stand-in for the native reader engine's bookmark (the engine can't be had): a marked range of a chapter with its note.
package com.belderix.iydreader.reader;

public class Bookmark {
    private int type;
    private int percent;
    private String startPos;
    private String endPos;
    private String posText;
    private String titleText;
    private String commentText;
    private int commentColor;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getStartPos() {
        return startPos;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }

    public String getEndPos() {
        return endPos;
    }

    public void setEndPos(String endPos) {
        this.endPos = endPos;
    }

    public String getPosText() {
        return posText;
    }

    public void setPosText(String posText) {
        this.posText = posText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public int getCommentColor() {
        return commentColor;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }
}
