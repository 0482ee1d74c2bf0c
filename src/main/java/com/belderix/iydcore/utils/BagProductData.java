/*
 * Plain holder for one bag product, read from and written to JSON by BagProductJsonUtils. Several
 * fields use shorter JSON keys: productName is pName, productCode is pcode, cnyPrice is cny and
 * createDate is cDate. toString prints those same short keys.
 */
package com.belderix.iydcore.utils;

public class BagProductData {

    // 根据JSON格式来定义
    public int pid;
    public String productName;
    public String productCode;
    public String productAlias;
    public int price;
    public int productType;
    public String desc;
    public int state;
    /**
     * Read from and written to the JSON key cny.
     */
    public int cnyPrice;
    /**
     * Kept as the raw string from JSON; it is never parsed into a date.
     */
    public String createDate;
    public int discount;
    public int period;
    public String serviceType;
    public int serviceLevel;
    public String bookbagUrl;

    @Override
    public String toString() {
        return "BagProductData{" +
                "pid=" + pid +
                ", pName='" + productName + '\'' +
                ", pcode='" + productCode + '\'' +
                ", pAlias='" + productAlias + '\'' +
                ", price=" + price +
                ", pType=" + productType +
                ", desc='" + desc + '\'' +
                ", state=" + state +
                ", cny=" + cnyPrice +
                ", cDate='" + createDate + '\'' +
                ", discount=" + discount +
                ", period=" + period +
                ", serviceType='" + serviceType + '\'' +
                ", serviceLevel=" + serviceLevel +
                ", bookbagUrl='" + bookbagUrl + '\'' +
                '}';
    }
}
