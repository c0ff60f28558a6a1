/*
 * Tests registration by SMS code, starting from the login screen's register link after an admin
 * reset of the backend. One test sends a code, reads it back through Backend.admin and registers.
 * It then checks that the token saved in PrefsUtil is accepted and that the six-digit password
 * shown in the dialog logs in. The other test checks the on-screen refusals for an empty phone, a
 * ten-digit phone and a five-digit code.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.LoginActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtil;
import standin.Host;

/** Register as a driver with an SMS code, from the login screen's 注册. */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterOneActivityTest {

    /**
     * Each test starts with a fresh Host and a reset backend, and confirms the register click
     * reached UserRegisterOneActivity before anything is typed.
     */
    private static Host fromLogin() {
        Host host = new Host();
        Backend.admin("reset");
        host.launch(LoginActivity.class);
        host.top().findViewById(R.id.to_regist).performClick();
        host.run(500);
        assertEquals(UserRegisterOneActivity.class, host.top().getClass());
        return host;
    }

    private static void type(Host host, int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    @Test
    public void anSmsCodeRegistersTheDriverWithATemporaryPassword() {
        Host host = fromLogin();
        type(host, R.id.new_user_phone, "13900000121");
        host.top().findViewById(R.id.send_phone_code).performClick();
        TextView send = host.top().findViewById(R.id.send_phone_code);
        // The send button is disabled once the request goes out; a second later its countdown must
        // read a two-digit number starting with 5, e.g. " 59 S".
        host.runUntil(() -> !send.isEnabled());
        host.run(1000);
        assertTrue(send.getText().toString(), send.getText().toString().matches(" 5\\d S"));

        // The code the backend sent is fetched through the admin call and typed in, as the driver
        // would copy it from the message.
        type(host, R.id.new_user_phone_code, Backend.admin("sms", "phone", "13900000121").getAsJsonObject("data").get("code").getAsString());
        host.top().findViewById(R.id.regist_success).performClick();
        host.runUntil(() -> host.screen().contains("注册成功"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.matches("注册成功，初始密码为:\\d{6}，请尽快修改密码"));
        String token = PrefsUtil.getString(host.app, "token");
        // A code of 200 from tokenDetails shows that the token the app saved is accepted by the
        // backend.
        assertEquals(200, Backend.post("https://service.example/mine/tokenDetails", token).get("code").getAsInt());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.await(MainActivity.class);
        // indexOf(':') finds the ASCII colon before the digits, and the six characters after it
        // are the password, e.g. "初始密码为:123456，" gives "123456".
        String password = message.substring(message.indexOf(':') + 1, message.indexOf(':') + 7);
        assertEquals(200, Backend.post("https://service.example/welcome/loginSubmit", "",
                "phone", "13900000121", "password", password).get("code").getAsInt());
    }

    @Test
    public void anEmptyPhoneOrAShortCodeIsRefusedOnTheScreen() {
        Host host = fromLogin();
        host.top().findViewById(R.id.send_phone_code).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(host, R.id.new_user_phone, "1390000012");
        type(host, R.id.new_user_phone_code, "123456");
        host.top().findViewById(R.id.regist_success).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(host, R.id.new_user_phone, "13900000122");
        type(host, R.id.new_user_phone_code, "12345");
        host.top().findViewById(R.id.regist_success).performClick();
        assertEquals("请填写正确的验证码", ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs any posted work, so the screen still on top shows that none
        // of the refusals navigated away.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserRegisterOneActivity.class, host.top().getClass());
    }
}
