/*
 * One user's answer to one question, Serializable so it can travel with the exam data.
 * ExamQuestionConverter links it to the question with the same questionId. When isMark is "1", the
 * converter also passes markScore on as the question's correctness.
 */
package com.evberio.clm.service.paper.entity;

import java.io.Serializable;
import java.util.List;

// 用户对一道题的答案（及批阅结果）
public class UserAnswers implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -5328420318262419117L;

    private long questionId;
    private String questionType;
    //选择题为所选答案的id，填空、简答为文字
    private List<Object> inputAnswers;
    //是否已批阅，"1" 表示是
    private String isMark;
    /**
     * Read by the converter only when isMark equals "1"; otherwise it is ignored.
     */
    private int markScore;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public List<Object> getInputAnswers() {
        return inputAnswers;
    }

    public void setInputAnswers(List<Object> inputAnswers) {
        this.inputAnswers = inputAnswers;
    }

    public String getIsMark() {
        return isMark;
    }

    public void setIsMark(String isMark) {
        this.isMark = isMark;
    }

    public int getMarkScore() {
        return markScore;
    }

    public void setMarkScore(int markScore) {
        this.markScore = markScore;
    }
}
