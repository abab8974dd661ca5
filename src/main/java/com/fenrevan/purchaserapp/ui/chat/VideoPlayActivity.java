/*
 * Plays a single video with the Jzvd player. initViews loads the "video_url" extra, shows the
 * "firstFrame" image as the poster and starts playback at once. Back presses go to the player
 * first, and pausing the screen releases every player.
 */
package com.fenrevan.purchaserapp.ui.chat;

import android.content.Intent;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityVideoPlayBinding;
import com.gyf.immersionbar.ImmersionBar;

public class VideoPlayActivity extends BaseAc<ActivityVideoPlayBinding> {

    @Override
    public void initViews() {
        super.initViews();
        Intent intent = getIntent();
        if (intent != null){
            viewBinding.jzVideo.setUp(intent.getStringExtra("video_url"), null);
            Glide.with(this).load(intent.getStringExtra("firstFrame")).into(viewBinding.jzVideo.posterImageView);
            viewBinding.jzVideo.startVideo();
        }
        viewBinding.backImg.setOnClickListener(v->finish());
    }

    @Override
    public void initImmersionBar() {
        // Black status bar with light icons, and fitsSystemWindows keeps the content below the
        // bar.
        ImmersionBar.with(this).statusBarColor(R.color.black).fullScreen(false).fitsSystemWindows(true).statusBarDarkFont(false).init();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, so the activity
        // closes only when it did not.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback as soon as the screen loses the foreground.
        Jzvd.releaseAllVideos();
    }
}
