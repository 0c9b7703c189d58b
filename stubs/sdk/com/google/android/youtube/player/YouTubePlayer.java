// Stand-in for the YouTube player API: keeps the loaded video code and the fullscreen state.
package com.google.android.youtube.player;

public class YouTubePlayer {
    private String videoId;
    private boolean fullscreen;

    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
