// Stand-in for MuPDF's MuPDFCore and the native renderer behind it (libmupdf is not served by any registry): it hands the page count and sizes, the outline, the password and the drawing of pages on to Apache PDFBox, and raises no alerts.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MuPDFCore {

    private final File file;
    private PDDocument document;
    private final Object alertLock = new Object();
    private boolean alertsActive;

    public MuPDFCore(Context context, String filename) throws Exception {
        file = new File(filename);
        try {
            document = PDDocument.load(file);
        } catch (InvalidPasswordException e) {
            // stays closed (needsPassword) until authenticatePassword opens it
        } catch (IOException e) {
            throw new Exception("Cannot open document: " + filename, e);
        }
    }

    public int countPages() {
        return document.getNumberOfPages();
    }

    public boolean needsPassword() {
        return document == null;
    }

    public boolean authenticatePassword(String password) {
        try {
            document = PDDocument.load(file, password);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The page's size in points as it shows, turned when the page is rotated.
     */
    public PointF getPageSize(int page) {
        PDPage pdPage = document.getPage(page);
        PDRectangle box = pdPage.getCropBox();
        boolean turned = pdPage.getRotation() % 180 != 0;
        return new PointF(turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight());
    }

    /**
     * Renders the page at pageW x pageH with PDFBox and copies the patch at patchX, patchY into bm.
     */
    public void drawPage(Bitmap bm, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH) {
        PointF size = getPageSize(page);
        BufferedImage image = new BufferedImage(patchW, patchH, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setBackground(Color.WHITE);
        graphics.clearRect(0, 0, patchW, patchH);
        graphics.translate(-patchX, -patchY);
        try {
            // PDFBox draws the whole page into the patch, whereas MuPDF renders natively into the
            // bitmap. The scale maps points to pixels: a 612 by 792 point page drawn at 1224 by
            // 1584 scales by 2 on each axis. A render error is only printed, which leaves the
            // patch white.
            new PDFRenderer(document).renderPageToGraphics(page, graphics, pageW / size.x, pageH / size.y);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            graphics.dispose();
        }
        bm.setPixels(image.getRGB(0, 0, patchW, patchH, null, 0, patchW), 0, patchW, 0, 0, patchW, patchH);
    }

    /**
     * The outline entries in reading order, each with its level and its page (-1 without one);
     * null when the document has none.
     */
    public OutlineItem[] getOutline() {
        PDOutlineNode outline = document.getDocumentCatalog().getDocumentOutline();
        if (outline == null) {
            return null;
        }
        List<OutlineItem> items = new ArrayList<OutlineItem>();
        addOutline(outline, 0, items);
        return items.isEmpty() ? null : items.toArray(new OutlineItem[items.size()]);
    }

    private void addOutline(PDOutlineNode node, int level, List<OutlineItem> items) {
        for (PDOutlineItem item : node.children()) {
            int page = -1;
            try {
                PDPage target = item.findDestinationPage(document);
                page = target == null ? -1 : document.getPages().indexOf(target);
            } catch (IOException e) {
                e.printStackTrace();
            }
            items.add(new OutlineItem(level, item.getTitle(), page));
            addOutline(item, level + 1, items);
        }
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

    /**
     * The body is empty, so the reply goes nowhere; MuPDF's core hands it back to the document
     * script that raised the alert.
     */
    public void replyToAlert(MuPDFAlert alert) {
    }

    public void onDestroy() {
        stopAlerts();
        try {
            if (document != null) {
                document.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
