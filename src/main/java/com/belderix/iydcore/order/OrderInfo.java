/*
 * Plain holder for one book purchase order that OrderStore saves and reads back.
 */
package com.belderix.iydcore.order;

public class OrderInfo {

    public String orderInfo;

    /** 需要购买的书籍id */
    public String bookId;

    /** 需要购买的书籍名称 */
    public String bookName;

    public String section;

    /** 要求购买时的加入时间 */
    public long addTime;

    public boolean autoBuy;

}
