package com.evberio.clm.service.resource.biz;

import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.resource.entity.PlayRecordBean;

// 课程播放记录（学习跟踪）
public interface CourseTrackBiz {
    // 本地保存的播放记录，没有时返回一条新记录（不为 null）
    PlayRecordBean getPlayRecord(long courseId, long chapterId, String originType);

    // 成功时回调本次学习的 attempId
    void createPlayRecord(PlayRecordBean record, String lessonMode, ResponseCallback<String> callback);

    // videoTime: 视频总时长（秒）
    void updateCoursePlay(PlayRecordBean record, long videoTime, String lessonMode, ResponseCallback<Void> callback);

    // 只在本地保存章节状态
    void updaterChateState(PlayRecordBean record);

    // 把本地已完成、尚未同步的章节提交到服务器
    void commitChateFinish(PlayRecordBean record);
}
