/*
 * Runs one pull-parser pass over a UTF-8 stream and collects the text of the elements whose name
 * equals the tag. It stops after the first match when only one value is wanted. The stream is
 * always closed, and parse and read errors go to the caller. For example, for
 * <a><b>1</b><b>2</b></a> and tag "b", the list is ["1", "2"] and the single value is "1".
 */
package com.belderix.iydtools.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text of the elements with a given tag name from an XML stream, and closes the
 * stream.
 */
public class XmlTagReader {

    /**
     * Text of the first element named tag, or null when there is none or the stream is null.
     */
    public static String getTagValue(InputStream in, String tag) throws XmlPullParserException, IOException {
        // The first-only pass breaks after one match, so the rest of the document is not parsed.
        List<String> values = readTagValues(in, tag, true);
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * Text of every element named tag, in document order; empty when the stream is null.
     */
    public static List<String> getTagValues(InputStream in, String tag) throws XmlPullParserException, IOException {
        return readTagValues(in, tag, false);
    }

    private static List<String> readTagValues(InputStream in, String tag, boolean firstOnly)
            throws XmlPullParserException, IOException {
        List<String> values = new ArrayList<String>();
        // A null stream returns the empty list before the try, so there is nothing to close.
        if (in == null) {
            return values;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The encoding is set here rather than taken from the XML declaration.
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
                    // nextText reads up to the matching end tag and throws if the element has a
                    // child element. Afterward the parser sits on that end tag, so next() moves
                    // past it.
                    values.add(parser.nextText());
                    if (firstOnly) {
                        break;
                    }
                }
                eventType = parser.next();
            }
        } finally {
            // The stream is closed even when parsing throws. The exception still reaches the
            // caller after the close.
            in.close();
        }
        return values;
    }
}
