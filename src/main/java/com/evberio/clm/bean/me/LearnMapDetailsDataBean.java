/*
 * Models the learning-map detail response as three separately nested parts: overall progress, a
 * paged list of nodes and a plain list of exams. Each nested wrapper repeats the values key, so
 * readers go two levels down, for example getStudyContent().getValues(). Each level can be null
 * when its key is missing, so each one needs its own check.
 */
package com.evberio.clm.bean.me;

import com.evberio.clm.bean.PageBean;
import com.evberio.clm.service.base.BaseBean;

import java.util.List;

/**
 * 学习地图详情接口返回：values 为进度，studyContent 为任务节点（分页），examContent 为考试
 */
public class LearnMapDetailsDataBean extends BaseBean {
    private LearnMapDetailsBean values;
    private StudyContent studyContent;
    private ExamContent examContent;

    public LearnMapDetailsBean getValues() {
        return values;
    }

    public StudyContent getStudyContent() {
        return studyContent;
    }

    public ExamContent getExamContent() {
        return examContent;
    }

    /**
     * Declared static so Gson can build it without an instance of the outer class.
     */
    public static class StudyContent {
        private PageBean<LearnMapDetailsStudyContentBean> values;

        public PageBean<LearnMapDetailsStudyContentBean> getValues() {
            return values;
        }
    }

    public static class ExamContent {
        private List<LearnMapDetailsExamBean> values;

        public List<LearnMapDetailsExamBean> getValues() {
            return values;
        }
    }
}
