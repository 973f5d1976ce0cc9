/*
 * Mutable holder for one home function entry: a title, an icon resource id, a target class and a
 * message count. HomeFunctionAdapter reads the title, icon and messageNumber, and shows the badge
 * only when the count is above zero.
 */
package com.evberio.clm.bean.home;

/**
 * 首页功能区的一项（本地生成）。aClass 为 null 表示学习地图
 */
public class FunctionBean {
    private String title;
    private int icon;
    /**
     * A Class object, not an instance; getaClass and setaClass keep the field's odd name.
     */
    private Class<?> aClass;
    private int messageNumber;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Class<?> getaClass() {
        return aClass;
    }

    public void setaClass(Class<?> aClass) {
        this.aClass = aClass;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }
}
