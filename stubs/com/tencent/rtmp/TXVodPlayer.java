// Stand-in for com.tencent.rtmp.TXVodPlayer (not served by any registry): a video player that plays nothing: every started URL ends in a PLAY_ERR_NET_DISCONNECT event, as an unreachable stream would.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TXVodPlayConfig config;

    private TXCloudVideoView playerView;

    private ITXVodPlayListener listener;

    private boolean autoPlay = true;

    private boolean loop;

    private boolean hardwareDecode;

    private int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;

    private int bitrateIndex = -1;

    /** bumped by every start and stop, so a posted event of an older play is dropped */
    private int playGeneration;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        // Stored but never read; the SDK applies these settings to playback.
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setBitrateIndex(int index) {
        this.bitrateIndex = index;
    }

    /**
     * Returns 0 (the URL is taken) and then, on the main thread, reports PLAY_ERR_NET_DISCONNECT
     * to the listener: the stream cannot be reached. An empty URL returns -1 with no event.
     */
    public int startVodPlay(String url) {
        final int generation = ++playGeneration;
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        // Nothing is rendered to the player view and no progress events follow, unlike the SDK,
        // which plays the stream.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != playGeneration || listener == null) {
                    return;
                }
                listener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
            }
        });
        return 0;
    }

    /**
     * Stops the current play; its pending event is dropped.
     */
    public int stopPlay(boolean clearLastFrame) {
        playGeneration++;
        return 0;
    }

    /**
     * Always false: nothing ever plays.
     */
    public boolean isPlaying() {
        return false;
    }

    /**
     * No-ops here; the SDK pauses, resumes and seeks playback.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void seek(int seconds) {
    }
}
