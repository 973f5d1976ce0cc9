/*
 * Serializable holder for one answer option of a question: its id, a string correctness flag, the
 * option text, its sequence and its letter label.
 */
package com.evberio.clm.service.paper.entity;

import com.evberio.clm.service.bean.base.BaseBean;

/**
 * 问题的Item的部分【答案】描述
 */
public class AnswerBean extends BaseBean {

    /**
     * Changing this value breaks deserialization of instances serialized before the change.
     */
    private static final long serialVersionUID = 1527192380200066704L;
    /**
     * 答案Id
     */

    private long id;
    /**
     * 正确与否，1表示是
     */

    private String isCorrect;
    /**
     * 答案文字,即选项内容
     */

    private String itemContent;
    /**
     * 答案序号
     */

    private String itemSeq;

    /**
     * 字母选项编号
     */
    private String letterNumber;

    public AnswerBean() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public String getItemSeq() {
        return itemSeq;
    }

    public void setItemSeq(String itemSeq) {
        this.itemSeq = itemSeq;
    }

    /**
     * True only for exactly "1"; null, "0" or any other string gives false.
     */
    public boolean isCorrect() {
        return "1".equals(isCorrect);
    }

    public void setLetterNumber(String letterNumber) {
        this.letterNumber = letterNumber;
    }

    public String getLetterNumber() {
        return letterNumber;
    }
}
