package standin;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): Robolectric plays Android for the app. It starts the stand-in
 * server, lets Robolectric create the Application and launch the launcher activity as Android
 * would, and prints the texts of each screen the app opens, for a while (start.seconds, 20).
 * What the libraries print on standard error goes to target/start.log.
 */
public final class Start {
    public static void main(String[] args) throws IOException {
        // the libraries' own complaints (no crash-report server, no push server) go to a file
        System.setErr(new PrintStream(new FileOutputStream("target/start.log"), true, "UTF-8"));
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
