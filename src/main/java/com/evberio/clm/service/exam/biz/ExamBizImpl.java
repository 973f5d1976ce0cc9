/*
 * Sends the exam requests asynchronously. Each public method builds a CommonRequestBuilder with a
 * URL from RequestUrlManager, the map from makerTokenMap, its own parameters, the caller's
 * callback and a converter, then calls executeAsync. Start and detail requests parse the reply
 * into ExamBean through ExamQuestionConverter, while commit and save requests use empty
 * BaseCallConverter subclasses and report Void. The singleton keeps no per-request state, so calls
 * do not depend on each other's order. Answer collections are turned into JSON array strings by
 * two private helpers before being sent as the "answers" parameter.
 */
package com.evberio.clm.service.exam.biz;

import android.util.Log;

import com.evberio.clm.service.BasicBizImpl;
import com.evberio.clm.service.exam.entity.ExamBean;
import com.evberio.clm.service.paper.entity.UserAnswers;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.protocol.converter.BaseCallConverter;
import com.evberio.clm.service.protocol.converter.ExamQuestionConverter;
import com.evberio.clm.service.protocol.request.CommonRequestBuilder;
import com.evberio.networklib.BaseRequest;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试功能的请求
 *
 * @see BasicBizImpl
 */
public class ExamBizImpl extends BasicBizImpl implements IExamBiz {
    /**
     * traceType value sent by startSelfExam; startTaskExam sends TRACE_TYPE_EXAM_TASK on its
     * first-attempt path.
     */
    public static final int TRACE_TYPE_SELF = 1;
    public static final int TRACE_TYPE_EXAM_TASK = 5;

    /**
     * Private, so callers reach the class only through getInstance.
     */
    private ExamBizImpl() {

    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static IExamBiz sInstance = new ExamBizImpl();

    public static IExamBiz getInstance() {
        return sInstance;
    }

    @Override
    public void startTaskExam(long taskItemId, String source, long paperId, long refId,
                               ResponseCallback<ExamBean> callback) {


        // The start URL is the default; a non-null source switches to the reset URL with a
        // different parameter set.
        String url = RequestUrlManager.getStartExamUrl();
        if (source != null) {
            url = RequestUrlManager.getResetExamUrl();
            // Reset path: refId goes out as "traceId" and paperId as "id", plus taskItemId and
            // source, and no traceType is sent.
            new CommonRequestBuilder<ExamBean>()
                    .url(url)
                    .addParam("traceId",String.valueOf(refId))
                    .addParam("taskItemId",taskItemId)
                    .addParam("source",source)
                    .addParam("id",String.valueOf(paperId))
                    .addParams(makerTokenMap())
                    .callback(callback)
                    .converter(new ExamQuestionConverter())
                    .build().executeAsync();
            // Without this return the default start request below would also be sent, giving two
            // requests.
            return;
        }
        // First-attempt path sends paperId, refId and traceType 5; taskItemId is not sent here.
        new CommonRequestBuilder<ExamBean>()
                .url(url)
                .addParams(makerTokenMap())
                .addParam("paperId", String.valueOf(paperId))
                .addParam("refId", String.valueOf(refId))
                .addParam("traceType", TRACE_TYPE_EXAM_TASK)
                .callback(callback)
                .converter(new ExamQuestionConverter())
                .build().executeAsync();
    }

    @Override
    public void startSelfExam(long paperId, ResponseCallback<ExamBean> callback) {
        new CommonRequestBuilder<ExamBean>()
                .url(RequestUrlManager.getStartExamUrl())
                .addParams(makerTokenMap())
                .addParam("paperId", String.valueOf(paperId))
                .addParam("traceType", TRACE_TYPE_SELF)
                .callback(callback)
                .converter(new ExamQuestionConverter())
                .build().executeAsync();
    }

    @Override
    public void commitExamAnswer(long traceId, Collection<UserAnswers> userAnswers, ResponseCallback<Void> callback, String deliveryExamType) {
        // Replacing null with "" means the deliveryExamType parameter is always added.
        if (null == deliveryExamType) {
            deliveryExamType = "";
        }
        new CommonRequestBuilder<Void>()
                .url(RequestUrlManager.getCommitAnswerUrl())
                .addParams(makerTokenMap())
                .addParam("traceId", traceId)
                .addParam("answers", convertAnswerJson(userAnswers))
                .addParam("deliveryExamType", deliveryExamType)
                .callback(callback)
                .converter(new BaseCallConverter<UserAnswers>() {
                })
                .build().executeAsync();
    }

    @Override
    public void commitMarking(long traceId, boolean markingStatus, Collection<UserAnswers> userAnswers, ResponseCallback<Void> callback) {
        // The builder is kept in a variable so markingStatus can be added conditionally before
        // build.
        BaseRequest.Builder builder = new CommonRequestBuilder<Void>()
                .url(RequestUrlManager.getCommitMarkingUrl())
                .addParams(makerTokenMap())
                .addParam("traceId", traceId)
                .addParam("answers", convertMarkingJson(userAnswers))
                .callback(callback)
                .converter(new BaseCallConverter<Void>() {
                });

        // Only true adds markingStatus, as "C"; false leaves the parameter out entirely rather
        // than sending another value.
        if (markingStatus)
            builder.addParam("markingStatus", "C");

        builder.build().executeAsync();
    }

    @Override
    public void saveUserAnswer(long traceId, Collection<UserAnswers> userAnswers, ResponseCallback<Void> callback) {
        // Same answer JSON as commitExamAnswer, but traceId is sent as a String here.
        new CommonRequestBuilder<Void>()
                .url(RequestUrlManager.getSaveExamUrl())
                .addParams(makerTokenMap())
                .addParam("traceId", String.valueOf(traceId))
                .addParam("answers", convertAnswerJson(userAnswers))
                .callback(callback)
                .converter(new BaseCallConverter<Void>() {
                })
                .build().executeAsync();
    }

    @Override
    public void getExamDetails(long traceId, boolean isMarking, ResponseCallback<ExamBean> callback) {
        // isMarking is sent as "1" or "0" rather than as a boolean.
        new CommonRequestBuilder<ExamBean>()
                .url(RequestUrlManager.getExamDetailsUrl())
                .addParams(makerTokenMap())
                .addParam("traceId", traceId)
                .addParam("isMarking", isMarking ? "1" : "0")
                .callback(callback)
                .converter(new ExamQuestionConverter())
                .build().executeAsync();
    }

    /**
     * Builds one object per answer with questionId, isMark and markScore. For example, two answers
     * give "[{...},{...}]" and an empty collection gives "[]". userAnswers must be non-null, since
     * the loop iterates it directly.
     */
    private String convertMarkingJson(Collection<UserAnswers> userAnswers) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (UserAnswers userAnswer : userAnswers) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("questionId", userAnswer.getQuestionId());
                jsonObject.put("isMark", userAnswer.getIsMark());
                jsonObject.put("markScore", userAnswer.getMarkScore());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop, and the objects added so far are still returned in
            // the string.
            Log.e("", "Json fail.");
        }

        return jsonArray.toString();
    }

    /**
     * Builds one object per answer with questionId, questionType and an "answers" array copied
     * element by element. Input answers ["A","C"] give
     * {"questionId":…,"questionType":…,"answers":["A","C"]}.
     */
    private String convertAnswerJson(Collection<UserAnswers> userAnswers) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (UserAnswers userAnswer : userAnswers) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("questionId", userAnswer.getQuestionId());
                jsonObject.put("questionType", userAnswer.getQuestionType());
                JSONArray answerJsonArray = new JSONArray();
                List<Object> inputAnswers = userAnswer.getInputAnswers();
                // When getInputAnswers is null, the "answers" key is omitted rather than sent as
                // an empty array.
                if (inputAnswers != null) {
                    for (Object obj : inputAnswers) {
                        answerJsonArray.put(obj);
                    }
                    jsonObject.put("answers", answerJsonArray);
                }
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            Log.e("", "Json fail.");
        }

        return jsonArray.toString();
    }
}
