/*
 * Upload response envelope; values is a list of strings and is null when the key is absent.
 */
package com.evberio.clm.bean.lecturer;

import com.evberio.clm.service.base.BaseBean;
import java.util.List;

/**
 * 文件上传接口返回，values 为上传后文件的地址
 */
public class UploadImageResultDataBean extends BaseBean {
    private List<String> values;

    public List<String> getValues() {
        return values;
    }
}
