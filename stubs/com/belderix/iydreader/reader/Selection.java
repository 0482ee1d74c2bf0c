// Stand-in for the native reader engine's text selection (the engine can't be had): the touched points in, the selected text and its bounds out.
package com.belderix.iydreader.reader;

public class Selection {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public String startPos;
    public String endPos;
    public String text = "";
    public String chapter;
    /**
     * Page of the chapter on which the selection starts.
     */
    public int percent;
    public int underlineFlag;
    public int outStartX;
    public int outStartY;
    public int outEndX;
    public int outEndY;

    public void clear() {
        startX = startY = endX = endY = 0;
        outStartX = outStartY = outEndX = outEndY = 0;
        startPos = null;
        endPos = null;
        text = "";
        chapter = null;
        percent = 0;
    }
}
