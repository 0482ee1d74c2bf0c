/*
 * PdbLoader.load calls onStart once, then onText and onTag in document order, then onFinish once.
 */
package com.belderix.iydreader.pdb;

/**
 * Receives a pdb book's text as it is read: runs of text between markup, and each tag by name
 * with the byte offset just past its '>' less 22, as PdbLoader hands it on.
 */
public interface TagHandler {
    void onStart();

    /**
     * data is the whole book buffer; only numBytes bytes from offset belong to this run.
     */
    void onText(byte[] data, int offset, int numBytes);

    void onTag(String name, int pos);

    void onFinish();
}
