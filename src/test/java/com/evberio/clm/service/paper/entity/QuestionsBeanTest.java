/*
 * Checks the pure rules of the paper entities: how a question's earned points map to a score mark,
 * which question types count as choice or subjective, and when an answer option counts as correct.
 */
package com.evberio.clm.service.paper.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionsBeanTest {

    /**
     * Builds a question with only its type and full score set, which is all these rules read.
     */
    private static QuestionsBean question(String type, int score) {
        QuestionsBean q = new QuestionsBean();
        q.setQuestionType(type);
        q.setScore(score);
        return q;
    }

    @Test
    public void scoreMarksZeroFullAndMiddle() {
        QuestionsBean q = question(QuestionsBean.QUESTION_TYPE_SHORT, 20);
        // Against a full score of 20: 0 gives the zero mark, 20 gives the full mark and 12 falls
        // in the middle. Only the full mark makes isCorrect true.
        q.setQuestionCorrect(0);
        assertEquals(QuestionsBean.SCORE_MARK_ZERO, q.getScoreMark());
        assertFalse(q.isCorrect());
        q.setQuestionCorrect(20);
        assertEquals(QuestionsBean.SCORE_MARK_FULL, q.getScoreMark());
        assertTrue(q.isCorrect());
        q.setQuestionCorrect(12);
        assertEquals(QuestionsBean.SCORE_MARK_MIDDLE, q.getScoreMark());
        assertFalse(q.isCorrect());
    }

    @Test
    public void typesSplitIntoChoiceAndSubjective() {
        for (String type : new String[]{"S", "M", "F"}) {
            assertTrue(question(type, 1).isSelectQuestion());
            // S, M and F are choice types and G and A are subjective. The subjective check on a
            // null question returns false rather than throwing.
            assertFalse(QuestionsBean.checkSubjectiveQuestionType(question(type, 1)));
        }
        for (String type : new String[]{"G", "A"}) {
            assertFalse(question(type, 1).isSelectQuestion());
            assertTrue(QuestionsBean.checkSubjectiveQuestionType(question(type, 1)));
        }
        assertFalse(QuestionsBean.checkSubjectiveQuestionType(null));
    }

    @Test
    public void answerIsCorrectOnlyForOne() {
        AnswerBean answer = new AnswerBean();
        // Only the string "1" counts as correct. "0" and null both read as not correct.
        answer.setIsCorrect("1");
        assertTrue(answer.isCorrect());
        answer.setIsCorrect("0");
        assertFalse(answer.isCorrect());
        answer.setIsCorrect(null);
        assertFalse(answer.isCorrect());
    }
}
