/*
 * Engine load callback that ignores most events, returns true from every progress, reload and
 * export query, and supplies a stylesheet once a document's format is known. The stylesheet comes
 * from the first data directory that holds a readable CSS file named for the format, with its
 * first import directive replaced by the built-in CSS. When no such file is found, the built-in
 * CSS resource for the format is returned as is.
 */
package com.belderix.iydreader.uireader;

import com.belderix.iydreader.reader.DocumentFormat;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.reader.ReaderCallback;

import java.io.File;

public class EngineCallback implements ReaderCallback {
    private Engine mEngine;

    public EngineCallback(Engine mEngine) {
        this.mEngine = mEngine;
    }

    @Override
    public void OnLoadFileStart(String filename) {
    }

    @Override
    public void OnLoadFileFirstPagesReady() {
    }

    /**
     * A null format falls back to FB2's stylesheet names and resource.
     */
    private String resolveStylesheet(DocumentFormat faceType) {
        if (faceType == null)
            faceType = DocumentFormat.FB2;
        File[] dataDirs = Engine.getDataDirectories(null, false, false);
        String defaultCss = mEngine.loadResourceUtf8(faceType.getCSSResourceId());
        for (File dir : dataDirs) {
            File css = new File(dir, faceType.getCssName());
            if (css.exists()) {
                String css_str = Engine.loadFileUtf8(css);
                if (css_str != null) {
                    // Example: for 'a{}@import "x.css";b{}' p points at @import and pend at the
                    // first quote-semicolon, so the result is 'a{}', a newline, the default CSS, a
                    // newline, then 'b{}'; the splice happens only when that quote-semicolon comes
                    // after the directive.
                    int p = css_str.indexOf("@import");
                    if (p < 0)
                        p = css_str.indexOf("@include");
                    int pend = css_str.indexOf("\";");
                    if (p >= 0 && pend >= 0 && p < pend)
                        css_str = css_str.substring(0, p) + "\n" + defaultCss + "\n" + css_str.substring(pend + 2);
                    return css_str;
                }
            }
        }
        // Reached when no directory holds the file or every file found fails to load.
        return defaultCss;
    }

    @Override
    public String OnLoadFileFormatDetected(DocumentFormat fileFormat) {
        return fileFormat != null ? resolveStylesheet(fileFormat) : null;
    }

    @Override
    public boolean OnLoadFileProgress(int percent) {
        return true;
    }

    @Override
    public boolean OnFormatProgress(int percent) {
        return true;
    }

    @Override
    public void OnImageCacheClear() {
    }

    @Override
    public void OnLoadFileEnd() {
    }

    @Override
    public void OnLoadFileError(String message) {
    }

    @Override
    public void OnExternalLink(String url, String nodeXPath) {
    }

    @Override
    public void OnFormatEnd() {
    }

    @Override
    public void OnFormatStart() {
    }

    @Override
    public boolean OnRequestReload() {
        return true;
    }

    @Override
    public boolean OnExportProgress(int current) {
        return true;
    }

}
