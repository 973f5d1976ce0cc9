/*
 * Holds one exam reply: the questions and the user's answers arrive as two separate lists, which
 * ExamQuestionConverter joins by question id.
 */
package com.evberio.clm.service.exam.entity;

import com.evberio.clm.service.paper.entity.QuestionsBean;
import com.evberio.clm.service.paper.entity.UserAnswers;

import java.util.List;

// 一次考试（试卷 + 用户答卷）
public class ExamBean {
    //答卷id，保存、提交、批阅时使用
    private long traceId;
    //得分
    private int score;
    //答卷状态：I 答题中，S 已提交待批阅，C 已完成
    private String status;
    private List<QuestionsBean> questions;
    /**
     * Matched to questions by questionId; the converter allows this list to be null.
     */
    private List<UserAnswers> userAnswers;

    public long getTraceId() {
        return traceId;
    }

    public int getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public List<UserAnswers> getUserAnswers() {
        return userAnswers;
    }
}
