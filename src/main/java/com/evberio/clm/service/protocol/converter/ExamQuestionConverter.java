package com.evberio.clm.service.protocol.converter;

import com.evberio.clm.service.exam.entity.ExamBean;
import com.evberio.clm.service.paper.entity.QuestionsBean;
import com.evberio.clm.service.paper.entity.UserAnswers;

/**
 * 考试内容解析：Gson 解析 values 后，为题目编号（从 1 开始），并把用户答案挂到对应题目上；
 * 已批阅的答案同时给出题目的对错。
 */
public class ExamQuestionConverter extends BaseCallConverter<ExamBean> {

    public ExamQuestionConverter() {
        super();
    }

    @Override
    protected void onParseValueFinish(String jsonValues, ExamBean values) {
        if (values == null || values.getQuestions() == null) {
            return;
        }
        int number = 1;
        for (QuestionsBean question : values.getQuestions()) {
            question.setSerialNumber(number++);
            if (values.getUserAnswers() == null) {
                continue;
            }
            for (UserAnswers answer : values.getUserAnswers()) {
                if (answer.getQuestionId() == question.getId()) {
                    question.setUserAnswer(answer);
                    if ("1".equals(answer.getIsMark())) {
                        question.setQuestionCorrect(answer.getMarkScore());
                    }
                }
            }
        }
    }
}
