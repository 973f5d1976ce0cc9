/*
 * Plays one video at a time in a VideoView it builds itself, with media controls attached. play
 * sets the source, playback starts once the source is prepared, and leaving the screen pauses it.
 */
package com.evberio.clm.ui.video.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

// 播放课程章节视频
public class VideoPlayFragment extends Fragment {
    /**
     * Created in onCreateView, so play and onPause need the view to exist first.
     */
    private VideoView mVideoView;
    //视频总时长（毫秒），加载完成前为 0
    private int mDuration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mVideoView = new VideoView(getContext());
        mVideoView.setMediaController(new MediaController(getContext()));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration is only known once the source is prepared.
                mDuration = mp.getDuration();
                mVideoView.start();
            }
        });
        return mVideoView;
    }

    // videoUrl: 网络地址或下载后的本地路径
    public void play(String videoUrl) {
        // Reset so that getDuration reports 0 until the new source is prepared.
        mDuration = 0;
        mVideoView.setVideoPath(videoUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    public int getDuration() {
        return mDuration;
    }
}
