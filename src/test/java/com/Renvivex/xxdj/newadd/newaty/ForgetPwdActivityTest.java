/*
 * Drives the password-reset screen against the backend through its own fields and buttons.
 * fromLogin resets the backend, registers a driver with a known old password and reaches
 * ForgetPwdActivity from LoginActivity. fill types all four fields and submits. login posts
 * straight to the login endpoint and returns the reply's code. The first test reads the real SMS
 * code back from the backend and checks that the new password logs in while the old one no longer
 * does. The second walks the screen's checks one at a time, each refused with its own toast.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.LoginActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** Reset a forgotten password, from the login screen's 忘记密码. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    /**
     * Returns a host whose top activity is ForgetPwdActivity, after running it for 500 ms so the
     * click's new activity has started before the class check.
     */
    private static Host fromLogin(String phone) {
        Host host = new Host();
        Backend.admin("reset");
        Backend.registerDriver(phone, "old123456");
        host.launch(LoginActivity.class);
        host.top().findViewById(R.id.forget_pwd).performClick();
        host.run(500);
        assertEquals(ForgetPwdActivity.class, host.top().getClass());
        return host;
    }

    /**
     * Every call overwrites all four fields, so a later call in the same test replaces each value
     * rather than keeping the earlier one.
     */
    private static void fill(Host host, String phone, String code, String password, String again) {
        ((EditText) host.top().findViewById(R.id.forget_phone)).setText(phone);
        ((EditText) host.top().findViewById(R.id.forget_code)).setText(code);
        ((EditText) host.top().findViewById(R.id.forget_new_pwd)).setText(password);
        ((EditText) host.top().findViewById(R.id.forget_new_sure_pwd)).setText(again);
        host.top().findViewById(R.id.forget_pwd_submit).performClick();
    }

    /**
     * Sends an empty token and returns only the reply's numeric code: the tests expect 200 for the
     * current password and 102 for the replaced one.
     */
    private static int login(String phone, String password) {
        return Backend.post("https://service.example/welcome/loginSubmit", "", "phone", phone, "password", password)
                .get("code").getAsInt();
    }

    @Test
    public void anSmsCodeSetsTheNewPassword() {
        Host host = fromLogin("13900000131");
        ((EditText) host.top().findViewById(R.id.forget_phone)).setText("13900000131");
        host.top().findViewById(R.id.forget_send_code).performClick();
        // The send button turning disabled marks that the code request went out, so the admin
        // lookup below finds the code the backend issued.
        host.runUntil(() -> !host.top().findViewById(R.id.forget_send_code).isEnabled());
        // The code is read back for this phone and the driver-reset mode, so the form gets exactly
        // what the backend expects.
        String code = Backend.admin("sms", "phone", "13900000131", "code_mode", "reset_password_driver")
                .getAsJsonObject("data").get("code").getAsString();
        fill(host, "13900000131", code, "new654321", "new654321");
        host.await(LoginActivity.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, login("13900000131", "new654321"));
        assertEquals(102, login("13900000131", "old123456"));
    }

    @Test
    public void wrongLengthsAndTwoDifferentPasswordsAreRefusedOnTheScreen() {
        Host host = fromLogin("13900000132");
        // The phone field is still empty here, so sending a code is refused on the screen.
        host.top().findViewById(R.id.forget_send_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Each fill below clears the previous refusal and breaks one later rule: a five-digit
        // code, a five-character password, a thirteen-character confirmation, then two valid but
        // different passwords.
        fill(host, "13900000132", "12345", "new654321", "new654321");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        fill(host, "13900000132", "123456", "new65", "new654321");
        assertEquals("新密码为6-12位数字密码", ShadowToast.getTextOfLatestToast());
        fill(host, "13900000132", "123456", "new654321", "new6543210123");
        assertEquals("确认密码为6-12位数字密码", ShadowToast.getTextOfLatestToast());
        fill(host, "13900000132", "123456", "new654321", "new654322");
        assertEquals("两次密码输入的不一致", ShadowToast.getTextOfLatestToast());
        // After the last refusal the screen stays open and the old password still logs in.
        host.run(500);
        assertEquals(ForgetPwdActivity.class, host.top().getClass());
        assertEquals(200, login("13900000132", "old123456"));
    }
}
