package app.driver.core.anim;

import android.speech.tts.TextToSpeech;

import com.Renvivex.xxdj.base.BaseApplication;

import java.util.Locale;

/**
 * Speaks the order announcements (a new order, a cancelled order) with the system's text to
 * speech: start() prepares the engine, announce(text) speaks, pause() breaks off what is being
 * spoken and stop() frees the engine.
 */
public class StatusAnimator {

    private static StatusAnimator instance;
    private TextToSpeech speech;

    public static synchronized StatusAnimator getInstance() {
        if (instance == null) {
            instance = new StatusAnimator();
        }
        return instance;
    }

    public void start() {
        if (speech == null) {
            speech = new TextToSpeech(BaseApplication.getInstance(), status -> {
                if (status == TextToSpeech.SUCCESS && speech != null) {
                    speech.setLanguage(Locale.CHINA);
                }
            });
        }
    }

    public void announce(String text) {
        start();
        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "announce");
    }

    public void pause() {
        if (speech != null) {
            speech.stop();
        }
    }

    public void stop() {
        if (speech != null) {
            speech.shutdown();
            speech = null;
        }
    }
}
