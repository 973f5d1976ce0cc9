package com.evberio.clm.service.statistics;

import com.evberio.clm.service.BasicBizImpl;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.converter.BaseCallConverter;
import com.evberio.clm.service.protocol.request.CommonRequestBuilder;

/**
 * 资源浏览统计，发出即不再关心结果
 */
public class BrowseRecordHelp extends BasicBizImpl {

    private static BrowseRecordHelp sInstance = new BrowseRecordHelp();

    private BrowseRecordHelp() {
    }

    public static BrowseRecordHelp getInstance() {
        return sInstance;
    }

    /**
     * 记录一次资源浏览
     *
     * @param resourceType 资源类型，课程为 "C"
     */
    public void recordResourceBrowse(String resourceId, String resourceType, String originType) {
        new CommonRequestBuilder<Void>()
                .url(RequestUrlManager.getBrowseRecordUrl())
                .addParams(makerTokenMap())
                .addParam("resourceId", resourceId)
                .addParam("resourceType", resourceType)
                .addParam("originType", originType)
                .addParam("terminalType", "M")
                .converter(new BaseCallConverter<Void>() {
                })
                .build().executeAsync();
    }
}
