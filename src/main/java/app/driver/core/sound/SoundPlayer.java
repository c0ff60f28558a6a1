package app.driver.core.sound;

import android.media.MediaPlayer;

import com.Renvivex.xxdj.base.BaseApplication;

/**
 * Plays the app's short raw sounds (order rings, prompts) one at a time: a new sound stops the one
 * still playing.
 */
public class SoundPlayer {

    private static SoundPlayer instance;
    private MediaPlayer player;

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void play(int rawRes) {
        stop();
        // create answers null when the sound cannot be opened; the app goes on without it
        player = MediaPlayer.create(BaseApplication.getInstance(), rawRes);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
                player.release();
            } catch (IllegalStateException ignored) {
                // it had finished and released itself
            }
            player = null;
        }
    }

    public void release() {
        stop();
    }
}
