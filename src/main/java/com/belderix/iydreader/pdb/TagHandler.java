package com.belderix.iydreader.pdb;

/**
 * Receives a pdb book's text as it is read: runs of text between markup, and each tag by name
 * with its byte position in the text.
 */
public interface TagHandler {
    void onStart();

    void onText(byte[] data, int offset, int numBytes);

    void onTag(String name, int pos);

    void onFinish();
}
