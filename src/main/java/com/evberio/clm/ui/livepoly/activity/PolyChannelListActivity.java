/*
 * Shows a pull-to-refresh list of live channels and opens the one the user taps. Loading runs as
 * two chained requests: getIdList fetches the channel ids and, when any come back, getInfoList
 * sends them to fetch the channel details that fill the adapter. The refresh gesture and a tap on
 * the loading layout's tips both restart from getIdList. Tapping a row gives the live SDK clients
 * that channel's app id and secret. requestLiveStatus then asks for the channel's status and opens
 * the watch screen with channelId, userId and the cached user's name and photo.
 */
package com.evberio.clm.ui.livepoly.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import com.easefun.polyv.cloudclass.net.PolyvApiManager;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;
import com.evberio.clm.R;
import com.evberio.clm.activity.live.watch.PolyvCloudClassHomeActivity;
import com.evberio.clm.service.livepoly.biz.ILivePolyBiz;
import com.evberio.clm.service.livepoly.biz.LivePolyBizImp;
import com.evberio.clm.service.livepoly.entity.PolyChannelIdBean;
import com.evberio.clm.service.livepoly.entity.PolyChannelInfoBean;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.protocol.poly.PolyRequestBody;
import com.evberio.clm.service.resource.entity.db.UserInfoEntity;
import com.evberio.clm.service.util.CacheUtils;
import com.evberio.clm.service.util.ToastUtils;
import com.evberio.clm.ui.base.BaseStyleActivity;
import com.evberio.clm.ui.livepoly.adapter.PolyChannelAdapter;
import com.evberio.clm.ui.livepoly.sign.IPolyInfo;
import com.evberio.clm.ui.livepoly.sign.PolyInfoImp;
import com.evberio.clm.ui.util.ExceptionUtil;
import com.evberio.clm.ui.view.LoadingLayout;
import com.evberio.clm.ui.view.XListView;
import com.evberio.util.PrefeUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PolyChannelListActivity extends BaseStyleActivity {

    @BindView(R.id.ly_load)
    LoadingLayout lyLoad;
    @BindView(R.id.xlv_channellist)
    XListView xListView;
    /**
     * Activity reference that initPolyLiveClient receives as its Context once the channel details
     * have loaded.
     */
    private Activity context = PolyChannelListActivity.this;

    private PolyChannelAdapter adapter;

    private ILivePolyBiz iLivePolyBiz = LivePolyBizImp.getInstance();
    /**
     * Channel ids parsed from the first response. The list is cleared and refilled on each
     * successful parse, then sent to getInfoList as the request parameter.
     */
    private ArrayList<String> idList = new ArrayList<>();
    /**
     * Replaced by the list from the second response rather than copied into, and the adapter
     * receives this same list.
     */
    private ArrayList<PolyChannelInfoBean> infoList = new ArrayList<>();

    /**
     * Shared singleton that supplies the user id passed to the watch screen, and that is told to
     * set up the live client after the details arrive.
     */
    private IPolyInfo iPolyInfo = PolyInfoImp.getInstance();

    @Override
    protected void onCreate(Bundle saveInstanceBundle) {
        try {
            super.onCreate(saveInstanceBundle);
            setContentView(R.layout.activity_poly_channellist);
            // Binding must come after setContentView so the annotated views exist in the inflated
            // layout; lyLoad and xListView are null until then.
            ButterKnife.bind(this);

            // initView runs before getIdList so the adapter and listeners exist when the first
            // response arrives. An exception thrown during this setup goes to ExceptionUtil
            // instead of escaping onCreate.
            initView();
            lyLoad.setLoadStatus(0);
            getIdList();
        } catch (Exception e) {
            ExceptionUtil.handleException(this, e);
        }
    }

    private void initView() {
        setTitle("直播列表");

        // Read once here; requestLiveStatus later takes the name and photo path from it.
        userInfoEntity = CacheUtils.getUserInfo(this);

        adapter = new PolyChannelAdapter(this);
        xListView.setAdapter(adapter);
        // Only pull-to-refresh is used, so onLoadMore is left empty.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getIdList();
            }

            @Override
            public void onLoadMore() {
            }
        });

        //设置提示框点击事件
        lyLoad.setOnTipsHandler(new LoadingLayout.OnTipsHandler() {
            @Override
            public void onTipsClick() {
                getIdList();
            }
        });

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read at position - 1, so list position 1 maps to the first
                // channel.
                PolyChannelInfoBean bean = adapter.getItem(position-1);
                // channelId and userId go into fields because requestLiveStatus and its success
                // callback read them rather than taking parameters.
                userId = iPolyInfo.getPolyUserId();
                channelId = bean.getChannelId();
                // All three SDK clients get the tapped channel's credentials before the status
                // request, since each channel carries its own app id and secret.
                PolyvLinkMicClient.getInstance().setAppIdSecret(bean.getAppId(), bean.getAppSecret());
                PolyvLiveSDKClient.getInstance().setAppIdSecret(bean.getAppId(), bean.getAppSecret());
                PolyvVodSDKClient.getInstance().initConfig(bean.getAppId(), bean.getAppSecret());
                requestLiveStatus();
            }
        });
    }

    /**
     * Holds only the most recent status request. A second tap overwrites it, and onDestroy
     * disposes whichever one is held.
     */
    private Disposable verifyDispose;
    private String channelId;
    private String userId;
    private UserInfoEntity userInfoEntity;

    /**
     * Shows a loading dialog, fetches the live status for channelId, and hides the dialog on
     * success, failure and error alike.
     */
    private void requestLiveStatus() {
        showDialog("正在努力加载直播...");
        verifyDispose = PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(channelId), new PolyvrResponseCallback<PolyvLiveStatusVO>() {
            @Override
            public void onSuccess(PolyvLiveStatusVO responseData) {
                hideDialog();
                final String data = responseData.getData();
                // The status data is split on commas and its second part decides the mode:
                // "x,alone" gives isAlone true, while "x,ppt" gives false.
                final boolean isAlone = "alone".equals(data.split(",")[1]);//判断是否为单路，是为true
                PolyvCloudClassHomeActivity.startActivityForLive(PolyChannelListActivity.this, channelId, userId, userInfoEntity.getName(), userInfoEntity.getPhotoPath(), isAlone);
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> responseBean) {
                super.onFailure(responseBean);
                hideDialog();
                // A failure reported by the server shows the server's message, while a thrown
                // error shows the exception's message.
                ToastUtils.showFailToast(PolyChannelListActivity.this, responseBean.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showCustomToast(PolyChannelListActivity.this, "" + e.getMessage());
                hideDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops delivery of a pending status response, so no callback opens the watch
        // screen or touches the dialog after the activity is gone.
        if (verifyDispose != null) {
            verifyDispose.dispose();
        }
        super.onDestroy();
    }

    /**
     * First loading step, called from onCreate, from pull-to-refresh and from a tap on the tips.
     * Each callback checks isActivityDestroy first because a response can arrive after the
     * activity has been destroyed.
     */
    private void getIdList() {
        String params = PolyRequestBody.channelIdsBody(this);
        iLivePolyBiz.polyLiveChannelIdList(this, params, new ResponseCallback<ArrayList<PolyChannelIdBean>>() {
            @Override
            public void onRequestFinish() {
                if (!isActivityDestroy()) {
                    // Stops the refresh indicator whether the request succeeded or failed.
                    xListView.stopRefresh();
                }
            }

            @Override
            public void onSuccess(Response<ArrayList<PolyChannelIdBean>> result) {
                if (!isActivityDestroy()) {
                    // An execute status of 1 counts as an error and is shown as load status 3 with
                    // the server's message.
                    if (result.getExecuteStatus() == 1) {
                        lyLoad.setLoadStatus(3, result.getErrorMsg());
                    } else {
                        String resultString = result.getValueString();
                        // An empty JSON array means there are no channels.
                        if (resultString.equals("[]")) {
                            lyLoad.setLoadStatus(1, "暂无直播数据");
                        } else {
                            // The array text is split by hand, so "[101,102]" becomes "101" and
                            // "102". Any quotes or spaces around the values stay in the strings.
                            String[] ids = resultString.replace("[", "").replace("]", "").split(",");
                            idList.clear();
                            for (int i = 0; i < ids.length; i++) {
                                idList.add(ids[i]);
                            }
                            if (idList.size() == 0) {
                                lyLoad.setLoadStatus(1, "暂无直播数据");
                            } else {
                                getInfoList();
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (!isActivityDestroy()) {
                    lyLoad.setLoadStatus(3, errorMsg);
                }
            }
        });
    }

    /**
     * Second loading step, run only after getIdList has filled idList; the ids go into the request
     * body.
     */
    private void getInfoList() {
        String params = PolyRequestBody.channelInfoBody(this, idList);
        iLivePolyBiz.polyLiveChannelInfoList(this, params, new ResponseCallback<ArrayList<PolyChannelInfoBean>>() {
            @Override
            public void onRequestFinish() {
                if (!isActivityDestroy()) {
                    xListView.stopRefresh();
                }
            }

            @Override
            public void onSuccess(Response<ArrayList<PolyChannelInfoBean>> result) {
                if (!isActivityDestroy()) {
                    if (result.getExecuteStatus() == 1) {
                        lyLoad.setLoadStatus(3, result.getErrorMsg());
                    } else {
                        // A null list is shown with load status 3 and an empty list with status 1,
                        // both with the same message.
                        if (result.getValues() == null) {
                            lyLoad.setLoadStatus(3, "暂无直播数据");
                        } else {
                            infoList = result.getValues();
                            if (infoList.size() == 0) {
                                lyLoad.setLoadStatus(1, "暂无直播数据");
                            } else {
                                // Only the first channel's app secret is checked. If it is null or
                                // empty, the list stays unfilled and the empty message is shown.
                                if (infoList.get(0).getAppSecret() == null || infoList.get(0).getAppSecret().equals("")) {
                                    lyLoad.setLoadStatus(1, "暂无直播数据");
                                } else {
                                    lyLoad.setLoadStatus(4);
                                    adapter.updateList(infoList);


                                    // The first channel's secret is saved under
                                    // poly_auth/appsecret before initPolyLiveClient runs, and that
                                    // method reads the same preference.
                                    PrefeUtil.setPreference("poly_auth", "appsecret", infoList.get(0).getAppSecret());
                                    iPolyInfo.initPolyLiveClient(context);

                                }

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (!isActivityDestroy()) {
                    // The tips view shows the error too, so a tap on it tries again.
                    showToast(errorMsg);
                    lyLoad.setLoadStatus(3, errorMsg);
                }
            }
        });


    }
}
