package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 登录
 */
public class LoginEntity {

    /**
     * user_id : 14
     */

    public String user_id;
}
