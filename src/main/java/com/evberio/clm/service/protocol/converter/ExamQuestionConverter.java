/*
 * Runs as the post-parse hook of BaseCallConverter for exam replies. It walks the questions in
 * list order and scans the whole answer list for each one.
 */
package com.evberio.clm.service.protocol.converter;

import com.evberio.clm.service.exam.entity.ExamBean;
import com.evberio.clm.service.paper.entity.QuestionsBean;
import com.evberio.clm.service.paper.entity.UserAnswers;

// 题目从 1 编号，用户答案挂到对应题目上；已批阅的答案同时给出题目的对错
public class ExamQuestionConverter extends BaseCallConverter<ExamBean> {

    @Override
    protected void onParseValueFinish(String jsonValues, ExamBean values) {
        if (values == null || values.getQuestions() == null) {
            return;
        }
        // Example: three questions get 1, 2 and 3, whether or not any answers came back.
        int number = 1;
        for (QuestionsBean question : values.getQuestions()) {
            question.setSerialNumber(number++);
            if (values.getUserAnswers() == null) {
                continue;
            }
            // No break: if two answers share a questionId, the question keeps the later one.
            for (UserAnswers answer : values.getUserAnswers()) {
                if (answer.getQuestionId() == question.getId()) {
                    question.setUserAnswer(answer);
                    // Constant first, so a null isMark counts as unmarked.
                    if ("1".equals(answer.getIsMark())) {
                        question.setQuestionCorrect(answer.getMarkScore());
                    }
                }
            }
        }
    }
}
