/*
 * Runs the exam service through a whole attempt: starting it, resuming it, committing it and
 * marking it. Each service call reports through a blocking Reply callback. The helpers hand that
 * callback to the call and wait for it, so each test reads like straight-line code. Exams are
 * keyed by trace id. A task exam started again with the same arguments reuses its trace and its
 * saved answers. Committed answers are scored at once, and subjective ones wait for marking before
 * the exam is complete.
 */
package com.evberio.clm.service.exam.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evberio.clm.TestSupport;
import com.evberio.clm.service.exam.entity.ExamBean;
import com.evberio.clm.service.paper.entity.QuestionsBean;
import com.evberio.clm.service.paper.entity.UserAnswers;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.TestSupport.Reply;
import com.evberio.clm.service.user.LoginUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

/** As user zhangsan, on paper 3001 (single 40, multiple 30, judge 10, short 20). */
@RunWith(RobolectricTestRunner.class)
public class ExamBizImplTest {

    /**
     * The service is a shared instance, so every test talks to the same object.
     */
    private final IExamBiz biz = ExamBizImpl.getInstance();

    @Before
    public void setUp() {
        TestSupport.backend();
        LoginUserUtils.saveToken(RuntimeEnvironment.getApplication(), "tk-zhangsan-10001");
    }

    /**
     * Hands a new Reply to the call as its callback, then blocks until the backend answers and
     * returns the ExamBean.
     */
    private ExamBean exam(Consumer<ResponseCallback<ExamBean>> call) {
        Reply<ExamBean> reply = new Reply<>();
        call.accept(reply);
        return reply.await();
    }

    /**
     * Returns the Reply itself, not its value, so a caller can read the error text of a refused
     * call.
     */
    private Reply<Void> done(Consumer<ResponseCallback<Void>> call) {
        Reply<Void> reply = new Reply<>();
        call.accept(reply);
        reply.await();
        return reply;
    }

    /**
     * The inputs are copied into a new ArrayList so the list stays mutable. With no inputs it is
     * empty, which is how a marking-only entry is built.
     */
    private static UserAnswers answer(long questionId, String type, Object... inputs) {
        UserAnswers a = new UserAnswers();
        a.setQuestionId(questionId);
        a.setQuestionType(type);
        a.setInputAnswers(new ArrayList<>(Arrays.asList(inputs)));
        return a;
    }

    @Test
    public void taskExamResumesSavedAnswersUntilReset() {
        // On a first start the serial numbers follow list position from 1, so the fourth question,
        // at index 3, has serial number 4.
        ExamBean first = exam(r -> biz.startTaskExam(1, null, 3001, 9901, r));
        assertEquals(4, first.getQuestions().get(3).getSerialNumber());
        done(r -> biz.saveUserAnswer(first.getTraceId(), Collections.singletonList(answer(301, "S", 3011L)), r));

        // Starting again with the same arguments resumes the same trace, and the answer 3011 saved
        // for question 301 comes back.
        ExamBean resumed = exam(r -> biz.startTaskExam(1, null, 3001, 9901, r));
        assertEquals(first.getTraceId(), resumed.getTraceId());
        // The saved input is read through Number, so the check holds whichever numeric type it is
        // parsed into.
        assertEquals(3011, ((Number) resumed.getQuestions().get(0).getUserAnswer().getInputAnswers().get(0)).intValue());

        // The "retry" argument starts a new trace with no saved answers, and a self exam on the
        // same paper gets another trace again.
        ExamBean reset = exam(r -> biz.startTaskExam(1, "retry", 3001, 9901, r));
        assertNotEquals(first.getTraceId(), reset.getTraceId());
        assertNull(reset.getQuestions().get(0).getUserAnswer());
        assertNotEquals(reset.getTraceId(), exam(r -> biz.startSelfExam(3001, r)).getTraceId());
    }

    @Test
    public void committedAnswersAreScoredThenMarked() {
        // A self exam gives a fresh trace for this test.
        long trace = exam(r -> biz.startSelfExam(3001, r)).getTraceId();
        done(r -> biz.commitExamAnswer(trace, Arrays.asList(answer(301, "S", 3011L), answer(302, "M", 3021L),
                answer(303, "F", 3031L), answer(304, "A", "如实告知")), r, null));
        ExamBean committed = exam(r -> biz.getExamDetails(trace, false, r));
        // The paper gives single 40, multiple 30, judge 10 and short 20. The single and judge
        // answers are right and the multiple answer is wrong (mark zero). The short answer is not
        // scored until it is marked, so the score is 40 + 10 = 50.
        assertEquals(50, committed.getScore());
        assertEquals("S", committed.getStatus());
        assertTrue(committed.getQuestions().get(0).isCorrect());
        assertEquals(QuestionsBean.SCORE_MARK_ZERO, committed.getQuestions().get(1).getScoreMark());
        // Once an exam is committed, saving answers is refused with an error message.
        assertEquals("考试已提交", done(r -> biz.saveUserAnswer(trace, new ArrayList<>(), r)).error);

        UserAnswers mark = answer(304, "A");
        mark.setIsMark("1");
        mark.setMarkScore(15);
        // With false the marking is only saved. The marking view then lists just the one
        // subjective question, a middle mark (15 of 20) is shown, and the status stays "S".
        done(r -> biz.commitMarking(trace, false, Collections.singletonList(mark), r));
        ExamBean marking = exam(r -> biz.getExamDetails(trace, true, r));
        assertEquals(1, marking.getQuestions().size());
        assertEquals(QuestionsBean.SCORE_MARK_MIDDLE, marking.getQuestions().get(0).getScoreMark());
        assertEquals("S", marking.getStatus());

        mark.setMarkScore(20);
        // With true the marking is final. The 20 points are added to 50, giving 70, and the status
        // becomes "C". Finalising again is refused.
        done(r -> biz.commitMarking(trace, true, Collections.singletonList(mark), r));
        ExamBean marked = exam(r -> biz.getExamDetails(trace, false, r));
        assertEquals(70, marked.getScore());
        assertEquals("C", marked.getStatus());
        assertEquals("该答卷不需要批阅", done(r -> biz.commitMarking(trace, true, Collections.singletonList(mark), r)).error);
    }
}
