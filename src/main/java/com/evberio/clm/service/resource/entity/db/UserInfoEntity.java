/*
 * Holds the logged-in user's name, photo path and profile-completion flag, stored by CacheUtils as
 * JSON. Each field has a setter, so one value can be changed on a cached copy before it is passed
 * back to CacheUtils.
 */
package com.evberio.clm.service.resource.entity.db;

import java.io.Serializable;

/**
 * 登录用户信息, kept by CacheUtils. Field names are the keys of the login reply.
 */
public class UserInfoEntity implements Serializable {

    /**
     * A fixed version id keeps Java-serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 组织画像是否完善: "0" 未完善, "1" 完善.
     */
    private String orgPortraitCategory;
    private String name;
    private String photoPath;

    public String getOrgPortraitCategory() {
        return orgPortraitCategory;
    }

    public void setOrgPortraitCategory(String orgPortraitCategory) {
        this.orgPortraitCategory = orgPortraitCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
