/*
 * Adds no fields or logic; the constructor passes the four values in the same order to ShareData's
 * four-argument constructor.
 */
package com.belderix.iydtools.share.model;

/**
 * Payload of the WeChat timeline (friends circle) share slot of NewShareData. Like
 * SimpleShareData it fixes the four-argument form, so uiTitle stays null.
 */
public class WeChatFriendsShareData extends ShareData {

    public WeChatFriendsShareData(String imgUrl, String msg, String spreadUrl, String title) {
        super(imgUrl, msg, spreadUrl, title);
    }

}
