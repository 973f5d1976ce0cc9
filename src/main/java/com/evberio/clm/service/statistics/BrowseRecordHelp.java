/*
 * Sends one browse-statistics request per call through the inherited post helper, passing null as
 * the callback, so nothing about the outcome is reported back to the caller.
 */
package com.evberio.clm.service.statistics;

import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.converter.BaseCallConverter;
import com.evberio.clm.service.resource.biz.ResourceBizImpl;

// 资源浏览统计，发出即不再关心结果
public class BrowseRecordHelp extends ResourceBizImpl {

    private static BrowseRecordHelp sInstance = new BrowseRecordHelp();

    private BrowseRecordHelp() {
    }

    public static BrowseRecordHelp getInstance() {
        return sInstance;
    }

    // resourceType: 课程为 "C"
    public void recordResourceBrowse(String resourceId, String resourceType, String originType) {
        // Each call builds and starts a new asynchronous request, and terminalType is always "M"
        // whatever the arguments.
        post(RequestUrlManager.getBrowseRecordUrl(), new BaseCallConverter<Void>() {
        }, null, "resourceId", resourceId, "resourceType", resourceType, "originType", originType, "terminalType", "M")
                .executeAsync();
    }
}
