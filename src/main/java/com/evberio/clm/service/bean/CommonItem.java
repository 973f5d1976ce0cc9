package com.evberio.clm.service.bean;

import android.content.Intent;
import android.view.View;

/**
 * One row of a settings-like list: an id, a name, an optional value or switch, and the screen the
 * row opens when it has no handler of its own.
 */
public class CommonItem {

    private int id;
    private String name;
    private String value;
    private boolean onOff;
    private boolean showDivider;
    private boolean space;
    private boolean needArrow;
    private Intent jumpIntent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isSpace() {
        return space;
    }

    public void setSpace(boolean space) {
        this.space = space;
    }

    public boolean isNeedArrow() {
        return needArrow;
    }

    public void setNeedArrow(boolean needArrow) {
        this.needArrow = needArrow;
    }

    public void setJumpIntent(Intent jumpIntent) {
        this.jumpIntent = jumpIntent;
    }

    /**
     * Opens the jump intent, if one is set, from the clicked view's context.
     */
    public void onClick(View v) {
        if (jumpIntent != null) {
            v.getContext().startActivity(jumpIntent);
        }
    }
}
