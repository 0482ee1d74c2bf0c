package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to order the PDF book bookId with pdfOption, for the screen clsName and the result event
 * eventName.
 */
public class PdfOrderEvent extends DialogClickEvent {

    public String bookId;
    public String clsName;
    public String eventName;
    public String pdfOption;
}
