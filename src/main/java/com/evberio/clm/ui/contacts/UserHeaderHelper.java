package com.evberio.clm.ui.contacts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evberio.clm.R;
import com.evberio.clm.service.util.ImageLoaderUtlis;
import com.evberio.imageloader.ImageLoaderManager;

/**
 * 用户头像显示辅助类
 */
public final class UserHeaderHelper {

    private static final String MAN_USER = "男";//性别为男
    private static final String GIRL_USER = "女";//性别为女

    private static ImageLoaderManager sImageLoaderManager = ImageLoaderManager.getInstance();
    /**
     * 预设头像列表.
     */
    private static final int[] HEAD_ARRAY = {
            R.drawable.ic_contact_head01,
            R.drawable.ic_contact_head02,
            R.drawable.ic_contact_head03,
            R.drawable.ic_contact_head04,
            R.drawable.ic_contact_head05};

    /**
     * 获取联系人默认头像.
     *
     * @param context     the context
     * @param contactName the user name
     * @return the default head drawable
     */
    public static Drawable getContactsHeadDrawable(Context context, String contactName) {
        int resId = getDefaultHeadResId(contactName);
        return context.getResources().getDrawable(resId);
    }

    /**
     * 获取联系人默认头像资源id.
     * 取名字的hash跟预设头像个数取模.
     *
     * @param contactName the user name
     * @return the default head res id
     */
    public static int getDefaultHeadResId(String contactName) {
        // String.hashCode is fixed by the Java spec, so a name maps to the same head on every
        // device. A null or empty name always gets the first head.
        int index = 0;
        if (!TextUtils.isEmpty(contactName)) {
            // The remainder's size keeps the index in 0..4 for negative hashes too: -12 picks 2.
            index = Math.abs(contactName.hashCode() % HEAD_ARRAY.length);
        }

        if (index < 0) {
            index = 0;
        } else if (index >= HEAD_ARRAY.length) {
            index = HEAD_ARRAY.length - 1;
        }
        return HEAD_ARRAY[index];
    }

    /**
     * Display user head with name.
     *
     * @param imageView   the image view
     * @param photoUrl    the photo uri
     * @param contactName the contact name
     */
    public static void displayUserHeadWithName(Context context, ImageView imageView, String photoUrl, String contactName) {
        int defaultHeadRes = getDefaultHeadResId(contactName);

        // Without a URL the loader is not called and the name-based head is set directly. With a
        // URL, that same head is passed for both ImageConfig slots.
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoaderManager.ImageConfig headConfig = new ImageLoaderManager.ImageConfig(defaultHeadRes, defaultHeadRes);
            sImageLoaderManager.displayImage(imageView, photoUrl, headConfig);
        } else {
            imageView.setImageResource(defaultHeadRes);
        }
    }

    /**
     * 根据性别获取默认头像，未知性别按男性处理
     *
     * @param gender 性别
     * @return 默认头像资源id
     */
    private static int getDefaultHeadBySex(String gender) {
        // Only null or empty gets the male icon. Any other text than 男, including 女 and unexpected
        // values, gets the female icon.
        if (!TextUtils.isEmpty(gender)) {
            if (MAN_USER.equals(gender)) {
                return R.drawable.icon_header_man;
            } else {
                return R.drawable.icon_header_girl;
            }
        }
        return R.drawable.icon_header_man;
    }

    /**
     * 根据 id展示用户头像
     *
     * @param context
     * @param imageView
     * @param userId
     * @param photoPath
     */
    public static void displayUserHeaderWithUserId(Context context, ImageView imageView, long userId, String photoPath) {
        ImageLoaderUtlis.displayHeadImage(context, photoPath, R.mipmap.icon_default_head, imageView);
    }

    /**
     * 根据性别展示 头像
     *
     * @param context
     * @param imageView
     * @param url
     * @param gender
     */
    public static void displayUserHeadWithSex(Context context, ImageView imageView, String url, @Deprecated String gender) {
        ImageLoaderUtlis.displayHeadImage(context, url, R.mipmap.icon_default_head, imageView);
    }
}
