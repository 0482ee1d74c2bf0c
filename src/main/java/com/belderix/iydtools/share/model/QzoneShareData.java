/*
 * Adds no fields or logic; the constructor passes its four values unchanged to ShareData's
 * four-argument constructor.
 */
package com.belderix.iydtools.share.model;

/**
 * Payload of the Qzone share slot of NewShareData. Like SimpleShareData it fixes the four-argument
 * form, so uiTitle stays null.
 */
public class QzoneShareData extends ShareData {

    public QzoneShareData(String imgUrl, String msg, String spreadUrl, String title) {
        super(imgUrl, msg, spreadUrl, title);
    }

}
