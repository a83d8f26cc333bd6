/*
 * Holds the fields of a WeChat app payment request: app id, merchant number, prepay order, nonce,
 * timestamp, package and signature, plus the app's own product order id. It only stores and
 * returns values, with no checks or defaults, so every field stays null until its setter is
 * called.
 */
package com.melsalor.cloudphone.wxapi;

//微信支付
public class WeiXinSign {

    //应用id
    private String appid;

    //商户号
    private String partnerID;

    //预支付订单
    private String prepayID;

    //随机串
    private String noncestr;

    //时间戳
    private String timestamp;

    //扩展字段
    private String _package;

    //签名
    private String sign;

    //商品订单id
    private Long orderId;

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public WeiXinSign() {

    }
    public void setAppid(String appid) {
        this.appid = appid;
    }
    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public void setPrepayID(String prepayID) {
        this.prepayID = prepayID;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }


    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * The leading underscore is needed because package is a reserved word and cannot name a Java
     * field.
     */
    public void set_package(String _package) {
        this._package = _package;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public String getPrepayID() {
        return prepayID;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String get_package() {
        return _package;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The boxed Long can be null when no order id has been set, unlike a primitive long.
     */
    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
