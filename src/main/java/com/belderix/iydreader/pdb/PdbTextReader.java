/*
 * Reads a PDB document as text. parse hands PdbLoader a stream from getInputStream, the encoding
 * name, and this object as handler. onText passes bytes to TextDecoder.feed. An mbp:pagebreak tag
 * increments pageCount, stores pageOffset and sets chapterPending for use by subclasses. Both
 * decoders come from createDecoder.
 */
package com.belderix.iydreader.pdb;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.UnsupportedCharsetException;

public class PdbTextReader extends TextDecoder implements TagHandler {
    public boolean parse() throws IOException {
        return PdbLoader.load(this, getInputStream(), this.encoding);
    }

    /**
     * Overridable, so a subclass can supply a different stream to parse.
     */
    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    @Override
    public void onText(byte[] data, int offset, int numBytes) {
        // feed drops the bytes while its active flag is false.
        feed(data, offset, numBytes);
    }

    @Override
    public final void onTag(String name, int pos) {
        if (name.equals("mbp:pagebreak")) {
            this.chapterPending = true;
            // Stores the tag position plus 22. A tag at 1000 gives a pageOffset of 1022.
            this.pageOffset = pos + 22;
            ++this.pageCount;
        }
    }

    /**
     * Byte table filled by the instance initializer below. Entries it does not assign stay 0.
     */
    private final byte[] charMap = new byte[37];
    private boolean inMarkup = false;
    private boolean inEntity = false;
    private final char[] whitespace = new char[]{' '};
    private String linkAttribute = "href";
    private boolean inLink = false;
    private int linkDepth = 0;
    private byte[] tagBuffer = new byte[10];
    private byte tagState = 0;
    private String encoding;
    final protected CharsetDecoder decoder2;


    {
        charMap[6] = 31;
        charMap[7] = 32;
        charMap[8] = 33;
        charMap[9] = 34;
        charMap[10] = 35;
        charMap[11] = 36;
        charMap[13] = 28;
        charMap[16] = 18;
        charMap[14] = 27;
        charMap[26] = 22;
        charMap[27] = 19;
        charMap[28] = 20;
        charMap[29] = 9;
        charMap[30] = 21;
        charMap[31] = 17;
        charMap[32] = 29;
        charMap[33] = 12;
    }

    public PdbTextReader(File file, String encoding) throws UnsupportedEncodingException {
        super(file);
        this.encoding = encoding;
        try {
            // createDecoder is called twice so that decoder2 and the TextDecoder decoder are
            // separate instances and do not share decoding state.
            this.decoder2 = createDecoder();
            this.setDecoder(createDecoder());
        } catch (UnsupportedCharsetException e) {
            // Rethrown as UnsupportedEncodingException to fit the declared throws clause.
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    protected final CharsetDecoder createDecoder() {
        CharsetDecoder decoder = null;
        if (decoder == null) {
            // REPLACE makes malformed or unmappable bytes yield replacement characters instead of
            // throwing during decode.
            decoder = Charset.forName("utf-8").newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        }
        return decoder;
    }

    /**
     * Values in effect before any page break: page 1, offset 0x19, and a chapter pending.
     */
    public int pageCount = 1;
    public int pageOffset = 0x19;
    public boolean chapterPending = true;
}
