/*
 * There is no constructor, so the poster assigns bookid, pdfStatus and targetClass; the type of
 * targetClass allows only Activity subclasses.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of targetClass, to open the PDF book bookid in the state pdfStatus.
 */
public class PdfOpenEvent extends DialogClickEvent {

    public String bookid;
    public String pdfStatus;
    public Class<? extends android.app.Activity> targetClass;
}
