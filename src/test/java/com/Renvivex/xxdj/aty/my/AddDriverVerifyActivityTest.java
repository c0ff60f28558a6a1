/*
 * Fills in and submits AddDriverVerifyActivity, then follows that verification on
 * AuditScheduleActivity while the backend audits it. fillIn types the texts and confirms both
 * pickers. photo takes one picture per image slot and waits until it is shown and uploaded.
 * statusImage reads which mipmap the audit screen shows, and AuditScheduleActivityTest reuses it
 * together with verification.
 */
package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** The driver's verification, J-variant, and its audit progress. */
@RunWith(RobolectricTestRunner.class)
public class AddDriverVerifyActivityTest {

    private static void type(Host host, int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    /** The driver taps the view, and waits for the tap to be taken (taps are debounced). */
    private static void click(Host host, int id) {
        host.top().findViewById(id).performClick();
        host.run(500);
    }

    /** The form's texts and pickers: name, ID number, licence type (the first offered), licence date (today). */
    private static void fillIn(Host host) {
        type(host, R.id.reall_name_edit, "王师傅");
        type(host, R.id.id_card_edit, "22010219900101123X");
        type(host, R.id.remark, "夜班");
        click(host, R.id.driving_card_edit);
        // The licence type picker shows up after the tap is taken, so the test waits for its 确定
        // before confirming the first type offered.
        host.runUntil(() -> host.screen().contains("确定"));
        host.tap("确定");
        click(host, R.id.driving_time_edit);
        host.tap("确定");
        host.run(500);
    }

    private static void photo(Host host, int slot) {
        click(host, slot);
        // 拍照 opens the camera, and host.takePhoto hands a picture back, after which the form
        // returns to the top.
        host.tap("拍照");
        host.run(500);
        host.takePhoto();
        host.await(AddDriverVerifyActivity.class);
        // A slot is done only when it shows a drawable and the 上传图片 progress text is gone, so the
        // next slot is never tapped mid-upload.
        host.runUntil(() -> ((ImageView) host.top().findViewById(slot)).getDrawable() != null && !host.screen().contains("上传图片"));
    }

    static int statusImage(Host host) {
        // Compares the resource id the status drawable was made from, because the audit screen
        // shows each state by a different mipmap.
        return shadowOf(((ImageView) host.top().findViewById(R.id.verify_img)).getDrawable()).getCreatedFromResId();
    }

    static JsonObject verification(String token) {
        return Backend.post("https://service.example/verify/getDriverVerifyDetails", token).getAsJsonObject("data");
    }

    @Test
    public void aVerificationWithItsPhotosIsUnderAuditUntilThePlatformPassesIt() {
        Host host = new Host();
        String token = Backend.loggedIn(host.app, "13900000301");
        host.launch(AddDriverVerifyActivity.class);
        fillIn(host);
        // All four photo slots are filled; the other test shows that a missing one blocks the
        // submit.
        for (int slot : new int[]{R.id.id_card_true, R.id.ic_id_card_false, R.id.ic_hand_id_card, R.id.drive_licence}) {
            photo(host, slot);
        }
        host.top().findViewById(R.id.edit_driver_verify_submit).performClick();
        // A successful submit finishes the form, leaving no activity on top.
        host.runUntil(() -> host.top() == null);
        assertEquals("提交成功，请等待审核！", ShadowToast.getTextOfLatestToast());
        JsonObject sent = verification(token);
        assertEquals("王师傅", sent.get("real_name").getAsString());
        // A1 is the first licence type the picker offered in fillIn.
        assertEquals("A1", sent.getAsJsonObject("driver_card_mode").get("val").getAsString());
        assertEquals("夜班", sent.get("remarks").getAsString());

        host.launch(AuditScheduleActivity.class);
        // While under audit, fail_btn is hidden and the image is ic_shenhezhong.
        host.runUntil(() -> host.top().findViewById(R.id.fail_btn).getVisibility() == View.GONE);
        assertEquals(R.mipmap.ic_shenhezhong, statusImage(host));
        // The audit screen is closed and launched again so that it loads the status after the
        // backend pass.
        host.top().finish();
        Backend.admin("verify", "phone", "13900000301", "pass", "1");
        host.launch(AuditScheduleActivity.class);
        host.runUntil(() -> statusImage(host) == R.mipmap.ic_yitongguo);
        assertEquals(R.mipmap.ic_yitongguo, statusImage(host));
        assertEquals(View.GONE, host.top().findViewById(R.id.fail_btn).getVisibility());
    }

    @Test
    public void anEmptyNameOrAMissingPhotoIsNotSent() {
        Host host = new Host();
        String token = Backend.loggedIn(host.app, "13900000302");
        host.launch(AddDriverVerifyActivity.class);
        // On an empty form, the real name is the first check to fail.
        click(host, R.id.edit_driver_verify_submit);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        fillIn(host);
        photo(host, R.id.id_card_true);
        // With the name filled in and only the front ID photo taken, the check stops at the
        // reverse side: the form stays open and the server's data is JSON null.
        click(host, R.id.edit_driver_verify_submit);
        assertEquals("身份证反面照不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(AddDriverVerifyActivity.class, host.top().getClass());
        assertTrue(Backend.post("https://service.example/verify/getDriverVerifyDetails", token).get("data").isJsonNull());
    }
}
