/*
 * Plays one YouTube video full screen. getExtras reads the video code from the intent,
 * onInitialize wraps it in a player listener, and setInitialize starts the YouTube player library
 * with the googleAPI string resource. When the player is ready, the video is loaded and fullscreen
 * is switched on. mYouTubePlayer keeps the first player, so later success callbacks do nothing.
 */
package com.ixravik.sarikamis.Controller.Activitys;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ixravik.sarikamis.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubeActivity extends YouTubeBaseActivity {

    private YouTubePlayerView youTubePlayerView;
    private YouTubePlayer.OnInitializedListener onInitializedListener;
    public YouTubePlayer mYouTubePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        // The view is looked up before getExtras, because setInitialize calls initialize on it.
        youTubePlayerView = findViewById(R.id.youTubeView);
        setStatusBarColor();
        getExtras();
    }

    // statusbar rengini android sürümlerine göre statusbeni ayarlıyoruz
    public void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These layout flags let the content draw under the status bar, which is then made
            // transparent.
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras the player is never initialized and the screen stays empty.
            onInitialize(bundle.getString("youTubeCode"));
        }
    }

    public void onInitialize(final String youTubeCode) {
        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                if (mYouTubePlayer == null) {
                    mYouTubePlayer = youTubePlayer;
                    mYouTubePlayer.loadVideo(youTubeCode);
                    mYouTubePlayer.setFullscreen(true);
                }

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        };
        setInitialize();
    }

    public void setInitialize() {
        youTubePlayerView.initialize(getString(R.string.googleAPI), onInitializedListener);
    }
}
