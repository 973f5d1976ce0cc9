/*
 * Holds one question: fields such as id, content, type, score and answer options, plus client-side
 * state for completion, correctness, score mark, serial number and an attached UserAnswers.
 * Single-letter type codes drive the type predicates, and setQuestionCorrect derives both
 * scoreMark and isCorrect by comparing a user score with score.
 */
package com.evberio.clm.service.paper.entity;

import com.evberio.clm.service.bean.base.BaseBean;

import java.util.List;

/**
 * 问题的Item的【问题 题干】描述
 */
public class QuestionsBean extends BaseBean {

    private static final long serialVersionUID = -1148419697981740766L;

    /**
     * Codes are compared with equals, so they are case-sensitive; a null or unknown questionType
     * makes every type predicate false.
     */
    public static final String QUESTION_TYPE_SINGLE = "S";
    public static final String QUESTION_TYPE_FILLING = "G";
    public static final String QUESTION_TYPE_MULTIPLE = "M";
    public static final String QUESTION_TYPE_SHORT = "A";
    public static final String QUESTION_TYPE_JUDG = "F";

    /**
     * 问题Id
     */
    private long id;
    /**
     * 问题描述
     */
    private String content;
    /**
     * 问题类型
     */
    private String questionType;
    //分数
    private int score;
    //该道题的答案条目集合
    private List<AnswerBean> answers;

    //回答是否完整
    private boolean isCompleted;

    //本题是否回答正确
    private boolean isCorrect;

    /**
     * Holds one of the SCORE_MARK constants and is set only by setQuestionCorrect; until then it
     * defaults to 0, which equals SCORE_MARK_ZERO.
     */
    private int scoreMark;

    public static final int SCORE_MARK_ZERO = 0;
    public static final int SCORE_MARK_MIDDLE = 1;
    public static final int SCORE_MARK_FULL = 2;

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<AnswerBean> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswerBean> answers) {
        this.answers = answers;
    }

    public boolean isSingle() {
        return QUESTION_TYPE_SINGLE.equals(questionType);
    }

    public boolean isFilling() {
        return QUESTION_TYPE_FILLING.equals(questionType);
    }

    public boolean isMulitple() {
        return QUESTION_TYPE_MULTIPLE.equals(questionType);
    }

    public boolean isShort() {
        return QUESTION_TYPE_SHORT.equals(questionType);
    }

    public boolean isJudg() {
        return QUESTION_TYPE_JUDG.equals(questionType);
    }

    /**
     * Single, multiple and judgement count as select questions; filling and short-answer do not.
     */
    public boolean isSelectQuestion() {
        return isSingle() || isMulitple() || isJudg();
    }

    /**
     * With score 10, userScore 0 gives ZERO and not correct, 10 gives FULL and correct, and 4
     * gives MIDDLE and not correct. With score 0 and userScore 0, the ZERO branch wins first, yet
     * isCorrect is still true.
     */
    public void setQuestionCorrect(int userScore) {
        if (userScore == 0) {
            scoreMark = SCORE_MARK_ZERO;
        } else if (userScore == score) {
            scoreMark = SCORE_MARK_FULL;
        } else {
            scoreMark = SCORE_MARK_MIDDLE;
        }
        isCorrect = this.score == userScore;

    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public int getScoreMark() {
        return scoreMark;
    }

    private int mSerialNumber;

    private UserAnswers userAnswers;

    /**
     * Returns 0 when no UserAnswers is attached.
     */
    public final int getMarkScore() {
        return userAnswers != null ? userAnswers.getMarkScore() : 0;
    }

    public void setSerialNumber(int number) {
        mSerialNumber = number;
    }

    public int getSerialNumber() {
        return mSerialNumber;
    }

    public UserAnswers getUserAnswer() {
        return userAnswers;
    }

    public void setUserAnswer(UserAnswers userAnswers) {
        this.userAnswers = userAnswers;
    }

    /**
     * 非选择题的判断
     */
    public static boolean checkSubjectiveQuestionType(QuestionsBean questionsBean) {
        // && binds looser than |, so this reads as non-null && (isFilling | isShort). Null returns
        // false without calling either predicate, and | evaluates both predicates.
        return questionsBean != null && questionsBean.isFilling() | questionsBean.isShort();
    }
}
