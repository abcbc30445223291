/*
 * Plain record of a user: a numeric id plus phone, nickName and token strings.
 */
package com.talnevo.bus.model;

public class UserInfo {

    public int id;
    public String phone;
    public String nickName;
    public String token;
}
