/*
 * Subclass of ShareData that adds nothing; its constructor leaves uiTitle null.
 */
package com.belderix.iydtools.share.model;

public class SimpleShareData extends ShareData {

    public SimpleShareData(String imgUrl, String msg, String spreadUrl, String title) {
        super(imgUrl, msg, spreadUrl, title);
    }

}
