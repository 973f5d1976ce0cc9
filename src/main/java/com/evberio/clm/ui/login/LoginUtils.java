/*
 * Keeps the login state, where a non-empty token means logged in. saveLoginData stores the token,
 * user info and company id; clearData blanks the token and user info and can also clear the
 * message counts; exitLogin finishes open screens and starts the login page in a new task.
 */
package com.evberio.clm.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evberio.clm.service.resource.entity.db.UserInfoEntity;
import com.evberio.clm.service.user.LoginUserUtils;
import com.evberio.clm.service.user.entity.User;
import com.evberio.clm.service.util.ActivityManagerUtils;
import com.evberio.clm.service.util.CacheUtils;
import com.evberio.clm.service.util.SharedPreferencesUtils;
import com.evberio.clm.ui.login.activity.LoginActivity;

/**
 * 登录状态：保存、判断和清除登录用户，以及退出登录。
 */
public class LoginUtils {

    /**
     * Bundle 中传递数据的键
     */
    public static final String DATA = "data";

    /**
     * 有 token 即为已登录
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(LoginUserUtils.getToken(context));
    }

    /**
     * 保存登录用户：token、缓存的用户信息和单位 ID
     */
    public static void saveLoginData(Context context, User user) {
        LoginUserUtils.saveToken(context, user.getToken());
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setName(user.getName());
        userInfoEntity.setPhotoPath(user.getPhotoPath());
        userInfoEntity.setOrgPortraitCategory(user.getOrgPortraitCategory());
        CacheUtils.updateUserInfo(context, userInfoEntity);
        // A missing company id is saved as "0", so the key always holds text.
        SharedPreferencesUtils.put(context, "company_id", user.getCompanyId() == null ? "0" : user.getCompanyId());
    }

    /**
     * 清除登录数据：token 和缓存的用户信息；clearMessageNumber 为 true 时也清除消息数量
     */
    public static void clearData(Context context, boolean clearMessageNumber) {
        // An empty token makes isLogin return false.
        LoginUserUtils.saveToken(context, "");
        CacheUtils.updateUserInfo(context, null);
        if (clearMessageNumber) {
            CacheUtils.saveMessageNumber(context, null);
        }
    }

    /**
     * 关闭已打开的页面并打开登录页
     */
    public static void exitLogin(Context context) {
        // Open activities are finished first; the flags then start the login page as the root of a
        // fresh task, which also lets a non-activity context start it.
        ActivityManagerUtils.getInstance().finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
