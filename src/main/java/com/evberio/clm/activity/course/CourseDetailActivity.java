/*
 * Reads a course ID from the intent, asks CourseBizImpl for that course and fills the name text
 * and cover image from the reply. A progress dialog is shown before the request and hidden in
 * onRequestFinish, and a failure shows the server's message in a toast.
 */
package com.evberio.clm.activity.course;

import android.widget.ImageView;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.navigation.NavigationUtils;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.resource.biz.CourseBizImpl;
import com.evberio.clm.service.resource.entity.CourseBean;
import com.evberio.clm.ui.util.ToastUtil;
import com.evberio.imageloader.ImageLoaderManager;

/**
 * 课程详情：所有课程入口都打开这里，按传入的课程 ID 加载课程并显示课程名和封面。
 */
public class CourseDetailActivity extends BaseCommActivity {

    private TextView tvTitle;
    private ImageView ivPhoto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.title_course_detail);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
    }

    @Override
    public void initData() {
        super.initData();
        // Without the extra the ID defaults to 0, and that 0 is still sent in the request.
        long courseId = getIntent().getLongExtra(NavigationUtils.EXTRA_COURSE_ID, 0);
        // Hidden again only from onRequestFinish below, so the dialog stays up until the callback
        // reports the request finished.
        showDialog(null);
        CourseBizImpl.getInstance().getCourseDetail(courseId, "", new ResponseCallback<CourseBean>() {
            @Override
            public void onRequestFinish() {
                hideDialog();
            }

            @Override
            public void onSuccess(Response<CourseBean> response) {
                // getValues is used without a null check, so a successful reply must carry a
                // course.
                CourseBean course = response.getValues();
                tvTitle.setText(course.getName());
                ImageLoaderManager.getInstance().displayImage(ivPhoto, course.getImgUrl(),
                        new ImageLoaderManager.ImageConfig(0, 0));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtil.showCustomToast(CourseDetailActivity.this, errorMsg);
            }
        });
    }
}
