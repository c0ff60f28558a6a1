package standin;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.net.HttpClientHelper;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The host's part between two runs of the app: Robolectric calls it before it sets up the next
 * test's application. The previous run's process is gone, and a killed process gets no replies:
 * the HTTP calls it still has in flight (a screen left while its reply was on the way) are let
 * finish here, and Robolectric then clears the main looper with what they posted to the screens
 * that are gone, before the next run starts.
 */
public final class ProcessEnd implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        OkHttpClient client;
        try {
            Field field = HttpClientHelper.class.getDeclaredField("client");
            field.setAccessible(true);
            client = (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (client == null) {
            return; // no run yet
        }
        Dispatcher calls = client.dispatcher();
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (calls.runningCallsCount() > 0 && System.nanoTime() < end) {
            Device.sleep(20);
        }
    }
}
