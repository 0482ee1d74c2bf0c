/*
 * Holds the fields passed to a direct-jump payment page. PayUtils converts it to and from JSON
 * using the same six keys.
 */
package com.belderix.iydpay.paymgr.newpay;

/**
 * 传递给直接跳转的支付页面的数据
 *
 */
public class DirectPayData {

    private String type;
    private String productId; //商品ID
    private String data;
    private String extendMsg; //扩展信息
    private String url;
    private String desc;

    /**
     * url and desc have no null guard, so their getters can return null.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        // A null value is replaced by an empty string and stored, so after the first read this
        // getter never returns null. extendMsg, productId and type behave the same way.
        if (data == null)
            data = "";
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExtendMsg() {
        if (extendMsg == null)
            extendMsg = "";
        return extendMsg;
    }

    public void setExtendMsg(String extendMsg) {
        this.extendMsg = extendMsg;
    }

    public String getProductId() {
        if (productId == null)
            productId = "";
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        if (type == null)
            type = "";
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // This prints the raw fields, so a field never read through its getter shows as null
        // rather than as an empty string.
        return "DirectPayData{" +
                "type='" + type + '\'' +
                ", productId='" + productId + '\'' +
                ", data='" + data + '\'' +
                ", extendMsg='" + extendMsg + '\'' +
                ", url='" + url + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
