// Stand-in for the native reader engine's callback interface (the engine can't be had): what the engine reports while it loads and lays out a document.
package com.belderix.iydreader.reader;

public interface ReaderCallback {
    void OnLoadFileStart(String filename);

    void OnLoadFileFirstPagesReady();

    String OnLoadFileFormatDetected(DocumentFormat fileFormat);

    boolean OnLoadFileProgress(int percent);

    boolean OnFormatProgress(int percent);

    void OnImageCacheClear();

    void OnLoadFileEnd();

    void OnLoadFileError(String message);

    void OnExternalLink(String url, String nodeXPath);

    void OnFormatEnd();

    void OnFormatStart();

    boolean OnRequestReload();

    boolean OnExportProgress(int current);
}
