/*
 * Drives the profile's collection-code screen through a photo upload for each of two codes and
 * checks the server's record after each one. The test registers a driver, stores its token where
 * the app reads it, and opens the screen from the profile. photograph then does the tap, the menu
 * choice and the camera step for one code, and waits first for the server's hash and then for the
 * picture to change. Between the two uploads the test checks that the second field is still empty,
 * and after both it checks that the first hash survived the second upload.
 */
package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.PrefsUtil;
import standin.Host;

/** The WeChat and Alipay collection codes, photographed and uploaded from the profile. */
@RunWith(RobolectricTestRunner.class)
public class UploadCodeActivityTest {
    /**
     * Token of the driver the test registers; image uses it to read the server's details for that
     * driver.
     */
    private String token;

    /**
     * Reads the token details again on every call, so a poll inside runUntil sees the server's
     * latest state; returns the object stored under the given field.
     */
    private JsonObject image(String field) {
        return Backend.post("https://service.example/mine/tokenDetails", token).getAsJsonObject("data").getAsJsonObject(field);
    }

    /** Taps the code's picture, picks 拍照 and takes the photo; the server's image of that code. */
    private JsonObject photograph(Host host, int code, String field) {
        // Kept to compare by identity: the check below waits for a different Drawable object, not
        // for different pixels.
        Drawable before = ((ImageView) host.top().findViewById(code)).getDrawable();
        host.top().findViewById(code).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        host.run(500);
        host.takePhoto();
        // Two conditions at once: the upload screen must be on top again after the camera, and the
        // field's hash must no longer be empty.
        host.runUntil(() -> host.top() instanceof UploadCodeActivity && !image(field).get("hash").getAsString().isEmpty());
        // the picture changes on the reply to the app's save, which comes after the server has the hash
        host.runUntil(() -> ((ImageView) host.top().findViewById(code)).getDrawable() != before);
        // assertNotSame compares references, matching the != test the wait used.
        assertNotSame(before, ((ImageView) host.top().findViewById(code)).getDrawable());
        return image(field);
    }

    @Test
    public void photosOfBothCodesGoToTheServer() {
        Host host = new Host();
        Backend.admin("reset");
        token = Backend.registerDriver("13900001571");
        PrefsUtil.putString(host.app, "token", token);
        host.launch(MyActivity.class);
        host.run(1000);
        host.top().findViewById(R.id.my_gathering).performClick();
        host.runUntil(() -> host.top() instanceof UploadCodeActivity);

        // Each hash is expected to be 40 characters long; the Alipay field is still empty after
        // the WeChat upload, so one upload sets only its own field.
        String wechat = photograph(host, R.id.code_wx, "collection_img").get("hash").getAsString();
        assertEquals(40, wechat.length());
        assertEquals("", image("collection_img_al").get("hash").getAsString());
        String alipay = photograph(host, R.id.code_zfb, "collection_img_al").get("hash").getAsString();
        assertEquals(40, alipay.length());
        // The WeChat hash is unchanged after the Alipay upload.
        assertEquals(wechat, image("collection_img").get("hash").getAsString());
    }
}
