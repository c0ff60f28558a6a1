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
    private boolean ready;
    private String pending;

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
                    ready = true;
                    if (pending != null) {
                        speech.speak(pending, TextToSpeech.QUEUE_FLUSH, null, "announce");
                        pending = null;
                    }
                }
            });
        }
    }

    public void announce(String text) {
        start();
        if (!ready) {
            pending = text;
            return;
        }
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
            ready = false;
            pending = null;
        }
    }
}
