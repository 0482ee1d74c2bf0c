// Stand-in for MuPDF's MuPDFCore and the native renderer behind it (libmupdf is not served by any registry): it reads only what a plain scan of the file shows (page count, first page size, encryption), draws every page blank, has no outline and raises no alerts.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s\\w])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    private final String text;
    private final int pageCount;
    private final PointF pageSize;
    private final Object alertLock = new Object();
    private boolean alertsActive;

    public MuPDFCore(Context context, String filename) throws Exception {
        File file = new File(filename);
        if (!file.isFile()) {
            throw new Exception("Cannot open document: " + filename);
        }
        text = readAll(file);
        if (!text.startsWith("%PDF")) {
            throw new Exception("Not a PDF document: " + filename);
        }
        Matcher pages = PAGE.matcher(text);
        int count = 0;
        while (pages.find()) {
            count++;
        }
        pageCount = count;
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            float w = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
            float h = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
            pageSize = new PointF(Math.abs(w), Math.abs(h));
        } else {
            pageSize = new PointF(612f, 792f);
        }
    }

    private static String readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, "ISO-8859-1");
        } finally {
            in.close();
        }
    }

    public int countPages() {
        return pageCount;
    }

    public boolean needsPassword() {
        return text.contains("/Encrypt");
    }

    /**
     * Nothing here can decrypt, so an encrypted document never opens: every password is refused.
     */
    public boolean authenticatePassword(String password) {
        return !needsPassword();
    }

    public PointF getPageSize(int page) {
        return new PointF(pageSize.x, pageSize.y);
    }

    /**
     * Fills the patch of the page with white: no renderer stands behind this core.
     */
    public void drawPage(Bitmap bm, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH) {
        bm.eraseColor(Color.WHITE);
    }

    public boolean hasOutline() {
        return false;
    }

    public OutlineItem[] getOutline() {
        return null;
    }

    public TextWord[][] textLines(int page) {
        return new TextWord[0][];
    }

    public void startAlerts() {
        synchronized (alertLock) {
            alertsActive = true;
        }
    }

    public void stopAlerts() {
        synchronized (alertLock) {
            alertsActive = false;
            alertLock.notifyAll();
        }
    }

    /**
     * Blocks while alerts are on and returns null once they are stopped, since no document script
     * runs here to raise one.
     */
    public MuPDFAlert waitForAlert() {
        synchronized (alertLock) {
            while (alertsActive) {
                try {
                    alertLock.wait();
                } catch (InterruptedException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public void replyToAlert(MuPDFAlert alert) {
    }

    public void onDestroy() {
        stopAlerts();
    }
}
