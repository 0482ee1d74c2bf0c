/*
 * Adds nothing to ShareData; its constructor hands all four values to ShareData's four-argument
 * constructor unchanged.
 */
package com.belderix.iydtools.share.model;

/**
 * Payload of the QQ share slot of NewShareData. Like SimpleShareData it fixes the four-argument
 * form, so uiTitle stays null.
 */
public class QqShareData extends ShareData {

    public QqShareData(String imgUrl, String msg, String spreadUrl, String title) {
        super(imgUrl, msg, spreadUrl, title);
    }

}
