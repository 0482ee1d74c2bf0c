// Stand-in for the native reader engine's position info (the engine can't be had): where a position lies in the laid-out chapter.
package com.belderix.iydreader.reader;

public class PositionProperties {
    public int pageNumber;
    public int pageCount;
    public String pageText;
}
