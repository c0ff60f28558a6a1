/*
 * Changes the driver's password on ChangePwdActivity, then checks the result by logging in
 * directly against the server's login endpoint. submit fills both fields on the top activity and
 * taps the button, and login returns the response code. After a change the new password gets 200
 * and the old one 102, while a refused change leaves the old one at 200.
 */
package com.Renvivex.xxdj.aty.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** Changing the password: old and new, confirmed, then the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Test
    public void theNewPasswordLogsIn() {
        Host host = new Host();
        // Backend.logIn returns the password the driver signed in with, which serves as the old
        // password.
        String old = Backend.logIn(host.app, "13900001707");
        host.launch(SettingActivity.class);
        host.top().findViewById(R.id.change_pwd).performClick();
        host.await(ChangePwdActivity.class);
        submit(host, old, "drive2024");
        // Submitting first asks for confirmation, and nothing changes until its positive button is
        // pressed.
        assertTrue(host.screen(), host.screen().contains("确定修改密码?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.await(SettingActivity.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new password logs in and the old one no longer does.
        assertEquals(200, login("13900001707", "drive2024"));
        assertEquals(102, login("13900001707", old));
    }

    @Test
    public void emptyFieldsAndAWrongOldPasswordAreRefused() {
        Host host = new Host();
        String old = Backend.logIn(host.app, "13900001708");
        host.launch(ChangePwdActivity.class);
        // Either field left empty is refused with its own toast.
        submit(host, "", "drive2024");
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        submit(host, old, "");
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());

        submit(host, "not-my-password", "drive2024");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A wrong old password gets past the empty-field checks, so the refusal comes from the
        // server after the confirmation.
        host.runUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(ChangePwdActivity.class, host.top().getClass());
        // The refused change leaves the old password working.
        assertEquals(200, login("13900001708", old));
    }

    private static void submit(Host host, String old, String changed) {
        ((EditText) host.top().findViewById(R.id.old_pwd)).setText(old);
        ((EditText) host.top().findViewById(R.id.new_pwd)).setText(changed);
        host.top().findViewById(R.id.chang_ok_btn).performClick();
        // Half a second for the click's toast or dialog to appear.
        host.run(500);
    }

    private static int login(String phone, String password) {
        return Backend.post("https://service.example/welcome/loginSubmit", "", "phone", phone, "password", password).get("code").getAsInt();
    }
}
