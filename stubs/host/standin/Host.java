package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import java.util.function.BooleanSupplier;

/**
 * Android's part for the app under Robolectric: it starts the activities and services the app
 * asks for (Robolectric only records those requests), keeps the activity stack with its
 * lifecycle, destroys finished activities and stopped services, and lets time pass with the
 * device's GPS fixes. Intents for other apps (system settings, the dialer) are only recorded; the
 * phone's camera app answers when the driver takes a photo (takePhoto).
 */
public final class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The screens started for a result, with the screen that waits for it. */
    private final Map<ActivityController<? extends Activity>, Activity> callers = new HashMap<>();
    /** Other apps' screens started for a result, with the screen that waits for it. */
    private final Map<Intent, Activity> waiting = new HashMap<>();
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
        Device.installCamera(app);
    }

    private void end() {
        for (ActivityController<? extends Activity> c : stack) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen already torn down
            }
        }
        // a killed process uploads no recording: its services' ends stop the microphone, and the
        // upload (with the next run's empty login) would come back to that run
        com.zlw.main.recorderlib.RecordManager.getInstance().setRecordResultListener(null);
        for (ServiceController<? extends Service> s : services.values()) {
            try {
                s.destroy();
            } catch (RuntimeException ignored) {
                // a reply the killed process would never have handled, run by the looper meanwhile
            }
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
        // ButterKnife's clicks wait for a re-enable posted to the previous run's main looper
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // and the double-tap guards of the app and the photo picker remember the previous run's last tap
        setStatic("app.util.StringUtils", "lastClickTime", 0L);
        setStatic("com.luck.picture.lib.tools.DoubleUtils", "lastClickTime", 0L);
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
        return launch(new Intent(app, activity));
    }

    /** Launches the screen the intent names, with its extras. */
    public Activity launch(Intent intent) {
        start(intent);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * The driver takes a photo with the phone's camera app, which the app opened for a result: the
     * camera writes it where the app asked and answers RESULT_OK to the screen that asked.
     */
    public void takePhoto() {
        for (Intent capture : outside) {
            if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()) && waiting.containsKey(capture)) {
                Device.photo(app, capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
                shadowOf(waiting.remove(capture)).receiveResult(capture, Activity.RESULT_OK, null);
                // taking a photo takes the driver a moment (the photo picker ignores a call within 800 ms of the last)
                Device.sleep(800);
                return;
            }
        }
        throw new IllegalStateException("the app has opened no camera");
    }

    /**
     * Lets time go by, 500 ms at a time, until done holds (at most 20 s): what the app waits for on
     * other threads (a server's reply, a screen ARouter asks for after its interceptors) comes when
     * that thread is done, later on a busy machine. Whether it held is the caller's to check.
     */
    public void runUntil(BooleanSupplier done) {
        for (int t = 0; t < 20000 && !done.getAsBoolean(); t += 500) {
            run(500);
        }
    }

    /** Lets time go by until a screen of the class is on top (runUntil); that screen. */
    public <T extends Activity> T await(Class<T> screen) {
        runUntil(() -> screen.isInstance(top()));
        if (!screen.isInstance(top())) {
            throw new AssertionError(screen.getSimpleName() + " did not open:\n" + screen());
        }
        return screen.cast(top());
    }

    /** Whether the app has shown a screen yet (before that, no screen is waited for). */
    private boolean shown;

    /** GPS fixes arrive while this is true (a phone where no fix comes is false). */
    public boolean fixes = true;

    /** Where the device is, the place its GPS fixes give (a driver on the way moves it). */
    public double lat = Device.LAT, lng = Device.LNG;

    /** Lets ms of time go by, carrying out what the app asks of Android meanwhile. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += 500) {
            Device.run(app, 500, fixes, lat, lng);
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
            // Robolectric hands the newest start back first; Android starts them in the order asked
            Deque<Intent> asked = new ArrayDeque<>();
            Deque<Integer> codes = new ArrayDeque<>();
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                asked.push(intent);
                codes.push(nextRequestCode());
            }
            while ((intent = asked.poll()) != null) {
                boolean forResult = codes.poll() >= 0;
                Activity caller = top();
                start(intent);
                if (forResult && caller != null && !outside.isEmpty() && outside.get(outside.size() - 1) == intent) {
                    waiting.put(intent, caller);
                } else if (forResult && caller != null) {
                    callers.put(stack.peek(), caller);
                }
                changed = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) {
                    boolean wasTop = c == stack.peek();
                    stack.remove(c);
                    c.pause().stop().destroy();
                    Activity caller = callers.remove(c);
                    if (wasTop && !stack.isEmpty()) {
                        stack.peek().restart();
                    }
                    if (caller != null && !caller.isFinishing()) {
                        // as Android does, the screen that asked gets the result before it resumes
                        shadowOf(caller).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    }
                    if (wasTop && !stack.isEmpty()) {
                        stack.peek().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    /**
     * The request code (-1: none) of the next activity start, which Robolectric keeps beside the
     * started intent: the list is consumed in step with getNextStartedActivity.
     */
    private static int nextRequestCode() {
        try {
            Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                    ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            java.lang.reflect.Method next = instrumentation.getClass().getDeclaredMethod("getNextStartedActivityForResult");
            next.setAccessible(true);
            Object r = next.invoke(instrumentation);
            return r == null ? -1 : ((org.robolectric.shadows.ShadowActivity.IntentForResult) r).requestCode;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void start(Intent intent) {
        Class<? extends Activity> cls = appActivity(intent);
        if (cls == null) {
            outside.add(intent);
            return;
        }
        ActivityController<? extends Activity> task = singleTask(cls);
        if (task != null) {
            // a singleTask screen already running: those above it end, it gets the new intent
            boolean wasTop = task == stack.peek();
            while (stack.peek() != task) {
                ActivityController<? extends Activity> above = stack.pop();
                above.get().finish();
                above.pause().stop().destroy();
            }
            if (wasTop) {
                task.pause().newIntent(intent).resume();
            } else {
                task.newIntent(intent).restart().resume();
            }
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

    /** The running instance of cls when the manifest makes it singleTask, else null. */
    private ActivityController<? extends Activity> singleTask(Class<? extends Activity> cls) {
        try {
            if (app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && !c.get().isFinishing()) {
                return c;
            }
        }
        return null;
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

    /** The driver taps what shows the text: on the newest dialog that shows it, else on the top screen. */
    public void tap(String text) {
        // what was just shown is laid out first
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                roots.add(0, d.getWindow().getDecorView());
            }
        }
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            View v = find(root, text);
            if (v != null) {
                click(v);
                pump();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text + "\n" + screen());
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap reaches the view, or the list row or clickable parent it sits in. */
    private static void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
            if (c.hasOnClickListeners() || c.isClickable()) {
                c.performClick();
                return;
            }
        }
        v.performClick();
    }
}
