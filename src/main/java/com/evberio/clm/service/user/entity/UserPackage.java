/*
 * Holds the industry of the user's package, readable through its getter only.
 */
package com.evberio.clm.service.user.entity;

/**
 * 用户所属学校包
 */
public class UserPackage {

    private String industry;

    public String getIndustry() {
        return industry;
    }
}
