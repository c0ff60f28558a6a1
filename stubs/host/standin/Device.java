package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The device's part under Robolectric, as Android and the phone would do it: the permissions the
 * app asks for are granted, GPS is on, GPS fixes arrive while time goes by, and a camera app takes
 * the pictures the app asks for.
 */
public final class Device {
    /** A street in Changchun, the city the app names. */
    public static final double LAT = 43.8868, LNG = 125.3245;

    public static void grantLocationAndGpsOn(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The phone's camera app, which takes the pictures apps ask for (ACTION_IMAGE_CAPTURE). */
    public static void installCamera(Application app) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** A photo as the camera app writes it where it was asked to (a file, or a media store entry). */
    static void photo(Application app, Uri to) {
        Bitmap picture = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3a7bd5);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        if ("file".equals(to.getScheme())) {
            try (FileOutputStream out = new FileOutputStream(to.getPath())) {
                out.write(bytes);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(to, () -> new ByteArrayInputStream(bytes));
        }
    }

    /**
     * Lets ms of time go by on the main thread in steps of 500 ms, with a GPS fix at lat, lng every
     * second while fixes is true; each step also waits 100 ms of real time for the network replies
     * the app's own threads are getting.
     */
    public static void run(Application app, long ms, boolean fixes, double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (long t = 0; t < ms; t += 500) {
            if (fixes && SystemClock.uptimeMillis() / 500 % 2 == 0) {
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(lat);
                fix.setLongitude(lng);
                fix.setAccuracy(10);
                fix.setSpeed(1);
                fix.setAltitude(200);
                Bundle extras = new Bundle();
                extras.putInt("satellites", 9);
                fix.setExtras(extras);
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(lm).simulateLocation(fix);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            sleep(100);
        }
    }

    /** Waits ms of real time. */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
