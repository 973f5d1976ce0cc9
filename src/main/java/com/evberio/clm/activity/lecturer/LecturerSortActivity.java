/*
 * Lecturer page: a title-only page built on SimplePageActivity.
 */
package com.evberio.clm.activity.lecturer;

import com.evberio.clm.R;
import com.evberio.clm.activity.comm.SimplePageActivity;

/**
 * 企业讲师
 */
public class LecturerSortActivity extends SimplePageActivity {

    public LecturerSortActivity() {
        super(R.string.title_lecturer_sort);
    }
}
