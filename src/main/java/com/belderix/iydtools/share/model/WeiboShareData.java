/*
 * Adds no fields or logic; the constructor passes all five values, in order, to ShareData's
 * five-argument constructor.
 */
package com.belderix.iydtools.share.model;

/**
 * Payload of the Weibo share slot of NewShareData. Weibo callers always give the five-argument
 * form, uiTitle included.
 */
public class WeiboShareData extends ShareData {

    public WeiboShareData(String imgUrl, String msg, String spreadUrl, String title, String uiTitle) {
        super(imgUrl, msg, spreadUrl, title, uiTitle);
    }

}
