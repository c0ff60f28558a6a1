package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Starts the stand-in server (standin.StandInServer) as a child process of this JVM, once, with the
 * same class path; it ends when this JVM ends (the server exits when its standard input closes).
 * If something already answers on the server's address, that one is used.
 */
public final class ServerProcess {
    private static Process process;

    public static synchronized void ensureStarted() {
        if (process != null && process.isAlive() || answers()) {
            return;
        }
        try {
            ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                    "-Dstub.keystore=" + System.getProperty("javax.net.ssl.trustStore"),
                    "-cp", System.getProperty("java.class.path"), "standin.StandInServer");
            pb.redirectErrorStream(true);
            process = pb.start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = out.readLine()) != null; ) {
                if (line.contains("stand-in server ready")) {
                    break;
                }
                System.out.println("[stand-in] " + line);
            }
            Thread drain = new Thread(() -> out.lines().forEach(l -> System.out.println("[stand-in] " + l)));
            drain.setDaemon(true);
            drain.start();
        } catch (IOException e) {
            throw new IllegalStateException("the stand-in server does not start", e);
        }
        if (!process.isAlive()) {
            throw new IllegalStateException("the stand-in server stopped at once");
        }
    }

    private static boolean answers() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("service.example", 443), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
