package com.evberio.clm.ui.video.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 播放课程章节视频
 */
public class VideoPlayFragment extends Fragment {
    private static final String ARG_VIDEO_URL = "videoUrl";

    private VideoView mVideoView;
    //视频总时长（毫秒），加载完成前为 0
    private int mDuration;

    /**
     * @param videoUrl 章节视频地址（网络地址或下载后的本地路径）
     */
    public static VideoPlayFragment newInstance(String videoUrl) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_URL, videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mVideoView = new VideoView(getContext());
        mVideoView.setMediaController(new MediaController(getContext()));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mDuration = mp.getDuration();
                mVideoView.start();
            }
        });
        if (getArguments() != null && getArguments().getString(ARG_VIDEO_URL) != null) {
            play(getArguments().getString(ARG_VIDEO_URL));
        }
        return mVideoView;
    }

    /**
     * 播放另一个章节的视频
     */
    public void play(String videoUrl) {
        mDuration = 0;
        mVideoView.setVideoPath(videoUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    /**
     * @return 视频总时长（毫秒），加载完成前为 0
     */
    public int getDuration() {
        return mDuration;
    }
}
