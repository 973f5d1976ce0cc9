/*
 * Live room page, opened through startActivityForLive, which packs the channel, viewer and layout
 * flag into intent extras. initView reads these back into the title, the viewer line and the mode
 * line. Its IPolyvHomeProtocol methods append sent danmu to a text view, return a random session
 * ID made once per instance, and expose two containers from the layout.
 */
package com.evberio.clm.activity.live.watch;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.service.base.BaseCommActivity;

import java.util.UUID;

/**
 * 直播间. Stand-in for the room of Polyv's live player, which can't be had here: it shows the
 * channel, the viewer and the layout mode it is opened with, and the danmu sent in it.
 */
public class PolyvCloudClassHomeActivity extends BaseCommActivity implements IPolyvHomeProtocol {

    /**
     * The extra keys are private, so within this code startActivityForLive is what fills them.
     */
    private static final String EXTRA_CHANNEL_ID = "channelId";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_PHOTO_PATH = "photoPath";
    private static final String EXTRA_IS_ALONE = "isAlone";

    /**
     * Made once per activity instance, so a recreated activity gets a new session ID.
     */
    private final String sessionId = UUID.randomUUID().toString();
    private TextView tvDanmu;
    private ViewGroup chatEditContainer;
    private ViewGroup imageViewerContainer;

    /**
     * Opens the room of channelId for the viewer; isAlone picks the single-stream layout, else the
     * cloud-class one.
     */
    public static void startActivityForLive(Activity activity, String channelId, String userId, String name, String photoPath, boolean isAlone) {
        Intent intent = new Intent(activity, PolyvCloudClassHomeActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_PHOTO_PATH, photoPath);
        intent.putExtra(EXTRA_IS_ALONE, isAlone);
        // Started with plain startActivity, so nothing comes back to the caller.
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_polyv_cloud_class_home;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // The channel ID fills the format argument of the room title string.
        setTitle(getString(R.string.live_room_title, intent.getStringExtra(EXTRA_CHANNEL_ID)));
        ((TextView) findViewById(R.id.tv_live_viewer)).setText(intent.getStringExtra(EXTRA_NAME) + " (" + intent.getStringExtra(EXTRA_USER_ID) + ")");
        ((TextView) findViewById(R.id.tv_live_mode)).setText(intent.getBooleanExtra(EXTRA_IS_ALONE, false) ? R.string.live_mode_alone : R.string.live_mode_cloud_class);
        tvDanmu = findViewById(R.id.tv_live_danmu);
        chatEditContainer = findViewById(R.id.fl_chat_edit);
        imageViewerContainer = findViewById(R.id.fl_image_viewer);
    }

    @Override
    public void sendDanmu(CharSequence chatMsg) {
        // Each message goes on its own line, and earlier messages are kept.
        tvDanmu.append(chatMsg + "\n");
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public ViewGroup getChatEditContainer() {
        return chatEditContainer;
    }

    @Override
    public ViewGroup getImageViewerContainer() {
        return imageViewerContainer;
    }
}
