package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.heartbeat.HeartbeatManager;
import app.socket.SocketClient;
import app.util.FeatureSwitch;

import com.xgr.easypay.EasyPay;
import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Android's part for the app under Robolectric: it starts the activities and services the app
 * asks for (Robolectric only records those requests), keeps the activity stack with its
 * lifecycle, destroys finished activities and stopped services, and lets time pass with the
 * device's GPS fixes. Intents for other apps (system settings, the dialer) are only recorded.
 */
public final class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents meant for other apps, in the order the app sent them. */
    public final List<Intent> outside = new ArrayList<>();

    private static Host current;
    /** The payment app a device has here: none, so every payment fails (a test may install another). */
    private static final IPayStrategy<IPayInfo> NO_PAYMENT_APP = EasyPay.paymentApp;

    /**
     * Each Host is a new run of the app: a new process on a device. Robolectric gives each test a
     * new Application but keeps the static state of the classes it has loaded, so what a process
     * would lose is cleared here: the previous run's screens and services end, and the router, the
     * event bus and the app's singletons start afresh.
     */
    public Host() {
        if (current != null) {
            current.end();
        }
        current = this;
        newProcess();
        ServerProcess.ensureStarted();
        Device.grantLocationAndGpsOn(app);
    }

    private void end() {
        for (ActivityController<? extends Activity> c : stack) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen already torn down
            }
        }
        for (ServiceController<? extends Service> s : services.values()) {
            s.destroy();
        }
    }

    private void newProcess() {
        FeatureSwitch.activities.clear();
        EasyPay.paymentApp = NO_PAYMENT_APP;
        SocketClient.getInstance().close();
        SocketClient.getInstance().release();
        HeartbeatManager.getInstance().stop();
        HeartbeatManager.instance = null;
        setStatic("app.shared.state.AppState", "instance", null);
        setStatic("app.driver.core.anim.StatusAnimator", "instance", null);
        setStatic("app.driver.core.sound.SoundPlayer", "instance", null);
        setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
        try {
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.alibaba.android.arouter.launcher.ARouter.init(app);
    }

    private static void setStatic(String cls, String field, Object value) {
        try {
            java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(cls + "." + field, e);
        }
    }

    public Activity launch(Class<? extends Activity> activity) {
        start(new Intent(app, activity));
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Whether the app has shown a screen yet (before that, no screen is waited for). */
    private boolean shown;

    /** GPS fixes arrive while this is true (a phone where no fix comes is false). */
    public boolean fixes = true;

    /** Lets ms of time go by, carrying out what the app asks of Android meanwhile. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += 500) {
            Device.run(app, 500, fixes);
            pump();
        }
    }

    private void pump() {
        // between two screens (one finished, the next asked for from another thread, as ARouter
        // does after its interceptors) Android keeps waiting for the next one
        for (int wait = 0; stack.isEmpty() && shown && wait < 30 && shadowOf(app).peekNextStartedActivity() == null; wait++) {
            Device.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> s = services.remove(intent.getComponent().getClassName());
                if (s != null) {
                    s.destroy();
                }
            }
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
            }
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                start(intent);
                changed = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) {
                    boolean wasTop = c == stack.peek();
                    stack.remove(c);
                    c.pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.peek().restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    private void start(Intent intent) {
        Class<? extends Activity> cls = appActivity(intent);
        if (cls == null) {
            outside.add(intent);
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.push(c);
        shown = true;
        c.setup();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> appActivity(Intent intent) {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> s = services.get(name);
        if (s == null) {
            try {
                s = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                return;
            }
            services.put(name, s);
        }
        s.withIntent(intent).startCommand(0, 1);
    }

    /** The texts the top screen shows, and those of the dialogs on it, one per line. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        if (top != null) {
            out.append("== ").append(top.getClass().getSimpleName()).append('\n');
            texts(top.getWindow().getDecorView(), out);
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                out.append("-- dialog\n");
                texts(d.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
