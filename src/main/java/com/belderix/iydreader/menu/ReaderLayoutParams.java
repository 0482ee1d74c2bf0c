/*
 * Immutable holder for the reader's page layout values: horizontal and vertical margins, letter
 * spacing, line height, paragraph spacing and font size. The constructor sets the values once,
 * getters read them, and one getter also returns a reduced horizontal margin.
 */
package com.belderix.iydreader.menu;

public class ReaderLayoutParams {

    private int marginHorizontal;

    private int marginVertical;

    private int letterSpace;

    private int lineHeight;

    private int paragraphSpace;

    private int fontSize;

    public int getMarginHorizontal() {
        return marginHorizontal;
    }

    public int getScaledMarginHorizontal() {
        // Scales the horizontal margin to 60% and truncates toward zero; for example, 25 becomes
        // 15 and 7 becomes 4, since 4.2 is cut to 4.
        return (int) (marginHorizontal * 0.6F);
    }

    public int getMarginVertical() {
        return marginVertical;
    }

    public int getLetterSpace() {
        return letterSpace;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getParagraphSpace() {
        return paragraphSpace;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * The vertical margin comes before the horizontal one in the argument list, the reverse of the
     * field order, so callers must pass them in this order.
     */
    public ReaderLayoutParams(int marginVertical, int marginHorizontal, int letterSpace, int lineHeight, int paragraphSpace, int fontSize) {
        this.marginHorizontal = marginHorizontal;
        this.marginVertical = marginVertical;
        this.letterSpace = letterSpace;
        this.lineHeight = lineHeight;
        this.paragraphSpace = paragraphSpace;
        this.fontSize = fontSize;
    }

    @Override
    public String toString() {
        // Lists every value in constructor argument order.
        return "ReaderLayoutParams[ marginVertical:" + marginVertical
                + ",marginHorizontal:" + marginHorizontal
                + ",letterSpace:" + letterSpace
                + ",lineHeight:" + lineHeight
                + ",paragraphSpace:" + paragraphSpace
                + ",fontSize:" + fontSize + "]";
    }
}
