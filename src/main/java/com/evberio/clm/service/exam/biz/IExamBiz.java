package com.evberio.clm.service.exam.biz;

import com.evberio.clm.service.exam.entity.ExamBean;
import com.evberio.clm.service.paper.entity.UserAnswers;
import com.evberio.clm.service.protocol.ResponseCallback;

import java.util.Collection;

/**
 * 考试相关接口
 */
public interface IExamBiz {
    /**
     *  考试内容获取
     *
     * @param taskItemId    任务的资源内容Id
     * @param source    重试源ID
     *@param paperId    试卷ID
     * @param refId 任务ID
     * @param callback  回调 成功时 data = {@link ExamBean}
     */
    void startTaskExam(long taskItemId, String source, long paperId,long refId, ResponseCallback<ExamBean> callback);

    /**
     *  自测试卷内容获取
     * @param paperId    试卷ID
     * @param callback  回调 成功时 data = {@link ExamBean}
     */
    void startSelfExam(long paperId, ResponseCallback<ExamBean> callback);

    /**
     * 根据问题答案提交考试
     * @param traceId  答案id
     * @param userAnswers 用户答案
     * @param callback  回调
     */
    void commitExamAnswer(long traceId, Collection<UserAnswers> userAnswers, ResponseCallback<Void> callback,String deliveryExamType);

    /**
     * 提交过程评价
     * @param traceId     应答id
     * @param markingStatus 批阅状态
     * @param userAnswers 用户答案
     * @param callback    回调
     */
    void commitMarking(long traceId, boolean markingStatus, Collection<UserAnswers> userAnswers, ResponseCallback<Void> callback);

    /**
     * 保存用户答案
     *
     * @param traceId     应答id
     * @param userAnswers 用户答案
     * @param callback    回调
     */
    void saveUserAnswer(long traceId, Collection<UserAnswers> userAnswers, ResponseCallback<Void> callback);

    /**
     * 获取考试详情
     *
     * @param traceId   traceId
     * @param isMarking  是否过程评价
     * @param callback  回调 成功时 data = {@link ExamBean}
     */
    void getExamDetails(long traceId, boolean isMarking, ResponseCallback<ExamBean> callback);
}
