/*
 * Holds the user from the login reply, including the token and company id, with getters only and
 * no setters.
 */
package com.evberio.clm.service.user.entity;

/**
 * 登录返回的用户
 */
public class User {

    private String id;
    private String name;
    private String photoPath;
    private String token;
    /**
     * 0 未完善个人画像，1 已完善
     */
    private String orgPortraitCategory;
    private String companyId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getToken() {
        return token;
    }

    public String getOrgPortraitCategory() {
        return orgPortraitCategory;
    }

    public String getCompanyId() {
        return companyId;
    }
}
