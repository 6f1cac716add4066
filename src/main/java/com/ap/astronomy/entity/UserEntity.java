package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 用户
 */
public class UserEntity {

    /**
     * id : 11
     * nickname :
     * headimg :
     * phone :
     * sex : 1
     * email : 2
     */

    public String id;
    public String nickname;
    public String headimg;
    public String phone;
    public int sex;
    public String email;


}
