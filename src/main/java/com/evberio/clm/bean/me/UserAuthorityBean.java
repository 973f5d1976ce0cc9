/*
 * Permission flags kept as Strings, so callers compare text such as "1" instead of numbers; an
 * absent key reads as null.
 */
package com.evberio.clm.bean.me;

/**
 * 用户权限：userIdentity "0"/"1"，companyAuthority "1"/"2"/"3"
 */
public class UserAuthorityBean {
    private String isCanDrag;
    private String userIdentity;
    private String companyAuthority;

    public String getIsCanDrag() {
        return isCanDrag;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public String getCompanyAuthority() {
        return companyAuthority;
    }
}
