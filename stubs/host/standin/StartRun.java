package standin;

import com.Renvivex.xxdj.aty.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One run of the app from its launcher, printing each screen it shows (see Start). */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    static final long SECONDS = Long.getLong("start.seconds", 20);

    @Test
    public void run() {
        Host host = new Host();
        host.launch(StartActivity.class);
        String shown = "";
        for (int s = 0; s < SECONDS; s++) {
            host.run(1000);
            String screen = host.screen();
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
            }
        }
    }
}
