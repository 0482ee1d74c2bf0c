/*
 * A plain data holder with two public string fields and no logic; both are null until filled.
 */
package com.belderix.iydcore.notice;

/**
 * A notice the server gives for one place in the app: the place ("position", such as
 * "order_buzu" or "tip_order_confirm") and the text shown there ("info").
 */
public class NoticeData {

    public String position;

    public String info;
}
