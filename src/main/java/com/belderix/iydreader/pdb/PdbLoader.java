/*
 * Loads the whole stream into memory and closes it even if reading fails. It then walks the bytes
 * once: each span from '<' to '>' becomes one onTag call, and the bytes between spans become
 * onText calls, framed by onStart and onFinish. It returns false only for a null stream; read
 * errors propagate as IOException.
 */
package com.belderix.iydreader.pdb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the decompressed text of a pdb book and splits it into text runs and tags for a
 * TagHandler. A tag's position is the byte offset just past its '>' less 22, as
 * PdbTextReader.onTag stores pos + 22 as the start of the text after a page break.
 */
final class PdbLoader {

    private PdbLoader() {
    }

    static boolean load(TagHandler handler, InputStream in, String encoding) throws IOException {
        if (in == null) {
            return false;
        }
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // The loop ends at the first read that returns 0 or -1.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            data = out.toByteArray();
        } finally {
            in.close();
        }
        handler.onStart();
        int textStart = 0;
        int i = 0;
        while (i < data.length) {
            if (data[i] != '<') {
                i++;
                continue;
            }
            int end = i + 1;
            while (end < data.length && data[end] != '>') {
                end++;
            }
            // A '<' with no later '>' ends the scan. The tail from textStart, that '<' included,
            // is then sent as text after the loop.
            if (end >= data.length) {
                break;
            }
            if (i > textStart) {
                handler.onText(data, textStart, i - textStart);
            }
            String name = tagName(data, i + 1, end);
            // Empty names, as in "<>" or "</>", produce no tag, but their bytes are still skipped
            // as markup.
            if (name.length() > 0) {
                // For "ab<p>cd", i is 2 and end is 4: onText gets "ab", then onTag("p", 5 - 22 =
                // -17), then "cd" follows. Tags near the start of the book therefore get negative
                // positions.
                handler.onTag(name, end + 1 - 22);
            }
            i = end + 1;
            textStart = i;
        }
        if (data.length > textStart) {
            handler.onText(data, textStart, data.length - textStart);
        }
        handler.onFinish();
        return true;
    }

    /**
     * The lower-case name of a tag, without a leading '/' and without attributes.
     */
    private static String tagName(byte[] data, int from, int to) {
        // Each byte is widened on its own as Latin-1, so "</BR/>" gives "br" and "<P class=x>"
        // gives "p". The name stops at the first space, tab, CR, LF or '/'.
        int s = from;
        if (s < to && data[s] == '/') {
            s++;
        }
        int e = s;
        while (e < to && data[e] != ' ' && data[e] != '/' && data[e] != '\t' && data[e] != '\r' && data[e] != '\n') {
            e++;
        }
        StringBuilder sb = new StringBuilder(e - s);
        for (int k = s; k < e; k++) {
            sb.append(Character.toLowerCase((char) (data[k] & 0xFF)));
        }
        return sb.toString();
    }
}
