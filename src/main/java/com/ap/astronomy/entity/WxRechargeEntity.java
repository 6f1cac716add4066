/*
 * Holds payment parameters: app id, timestamp, nonce, partner and prepay ids, a sign and a double
 * balance.
 */
package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 微信支付
 */
public class WxRechargeEntity {

    public String appId;
    public String timeStamp;
    public String nonceStr;
    public String partnerId;
    public String prepayId;
    public String sign;
    public double Balance;
}
