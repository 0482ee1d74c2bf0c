/*
 * Callbacks driven by TextSelector: beginLine, then visitWord for each selected word, then
 * endLine.
 */
package com.artifex.mupdfdemo;

interface TextWordVisitor {
    void beginLine();

    void endLine();

    void visitWord(TextWord word);
}
