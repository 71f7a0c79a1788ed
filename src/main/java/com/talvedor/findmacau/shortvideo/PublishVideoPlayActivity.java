/*
 * Plays one video path full screen on loop; tapping the video closes the screen. init configures
 * the player options, sets a cache folder when none is set, binds the player to the video view and
 * starts playback with auto-play. onDestroy stops playback and drops the player.
 * newInstanceForResult launches it with request code 200.
 */
package com.talvedor.findmacau.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.tencent.rtmp.TXPlayerGlobalSetting;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 短视频播放界面
 */
public class PublishVideoPlayActivity extends BaseActivity {
    private TXVodPlayer mVodPlayer;
    private TXVodPlayConfig mVodConfig;
    private String videoPath;

    public static void newInstanceForResult(Activity activity, String videoPath){
        Intent intent = new Intent(activity, PublishVideoPlayActivity.class);
        intent.putExtra("VideoPath",videoPath);
        activity.startActivityForResult(intent,200);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // TXCSDKService.init is called with the application context before the player is set up.
        TXCSDKService.init(getApplicationContext());
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_play;
    }

    private void init(){
        videoPath = getIntent().getStringExtra("VideoPath");
        mVodConfig = new TXVodPlayConfig();
        // The preferred resolution is given as a pixel count: 1920 × 1080 = 2,073,600.
        mVodConfig.setPreferredResolution(1920 * 1080);
        mVodConfig.setProgressInterval(1);
        mVodConfig.setSmoothSwitchBitrate(true);
        mVodConfig.setMaxBufferSize(5);

        // The global cache folder is set only when it is null or empty, under the app's external
        // files directory, so an existing setting is kept.
        if (TXPlayerGlobalSetting.getCacheFolderPath() == null
                || TXPlayerGlobalSetting.getCacheFolderPath().equals("")) {
            TXPlayerGlobalSetting.setCacheFolderPath(getExternalFilesDir(null).getPath() + "/txcache");
        }
        TXCloudVideoView cloudVideoView = findViewById(R.id.video_view);
        cloudVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The player is created and configured only once; later calls reuse it and just rebind the
        // view and restart playback.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
            mVodPlayer.setConfig(mVodConfig);
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.setLoop(true);
        }
        mVodPlayer.setPlayerView(cloudVideoView);
        mVodPlayer.startVodPlay(videoPath);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the reference after super.onDestroy, so the player does not
        // outlive the screen.
        if(mVodPlayer!=null){
            mVodPlayer.stopPlay(false);
            mVodPlayer = null;
        }
    }
}
