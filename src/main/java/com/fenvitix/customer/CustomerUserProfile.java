/*
 * Plain holder of the player's profile strings, all public and null until assigned; the tests read
 * it back through CustomerAIHelp.customerUserProfile.
 */
package com.fenvitix.customer;

public class CustomerUserProfile {
    public String sign;
    public String openId;
    public String data;
    public String langType;
    public String nickName;
    public String gameLevel;
    public String pictureUrl;
    public String areaId;
    public String zoneId;
    public String serverId;
    public String region;
    public String roleId;
    public String customParam1;
    public String customParam2;
    public String customParam3;
    public String customParam4;
    public String customParam5;
}
