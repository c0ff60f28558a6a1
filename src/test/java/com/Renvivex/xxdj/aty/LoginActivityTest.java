/*
 * Tests the login screen and the route guard. The login helper fills in phone and password, taps
 * the button and drains the main looper. The tests check a successful login and its stored token,
 * the checks made before any request, the agreement and privacy pages, which ARouter paths open
 * without a token, and the password message from the registration page.
 */
package com.Renvivex.xxdj.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.setting.SettingActivity;
import com.Renvivex.xxdj.newadd.newaty.MainActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.driver.core.web.WebJsInterface;
import app.util.PrefsUtil;
import standin.Host;

/** Log in on the screen the splash opens without a token, and LoginInterceptor. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static void login(Host host, String phone, String password) {
        ((EditText) host.top().findViewById(R.id.login_phone)).setText(phone);
        ((EditText) host.top().findViewById(R.id.login_pwd)).setText(password);
        host.top().findViewById(R.id.login_btn).performClick();
        // Idling the main looper runs the work posted by the click, so a validation toast is
        // already there when the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logInOpensTheMainScreenWithTheTokenStored() {
        Host host = new Host();
        Backend.admin("reset");
        Backend.registerDriver("13900000111", "abc12345");
        host.launch(LoginActivity.class);
        // The agreement box must be ticked before a login reaches the server.
        host.top().findViewById(R.id.agree_xy).performClick();
        login(host, "13900000111", "abc12345");
        host.await(MainActivity.class);
        // The phone is stored after the main screen opens, so the test waits for it before reading
        // preferences.
        host.runUntil(() -> !PrefsUtil.getString(host.app, "userPhone").isEmpty());
        String token = PrefsUtil.getString(host.app, "token");
        // The server accepts the stored token with code 200, so it is a live session.
        assertEquals(200, Backend.post("https://service.example/mine/tokenDetails", token).get("code").getAsInt());
        assertEquals("13900000111", PrefsUtil.getString(host.app, "userPhone"));
    }

    @Test
    public void mistakesAreCaughtBeforeTheServerAndAWrongPasswordShowsItsMessage() {
        Host host = new Host();
        Backend.admin("reset");
        // Registered without the password used below, so the server answers with its
        // wrong-credentials message.
        Backend.registerDriver("13900000112");
        host.launch(LoginActivity.class);
        login(host, "13900000112", "abc12345");
        assertEquals("请阅读并勾选法律声明以隐私政策", ShadowToast.getTextOfLatestToast());
        host.top().findViewById(R.id.agree_xy).performClick();
        // A ten-digit phone with spaces around it is rejected on the screen.
        login(host, " 1390000011 ", "abc12345");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // Passwords of 5 and 21 characters are both rejected before any request; 8 characters
        // pass.
        login(host, "13900000112", "abc12");
        assertEquals("请输入正确密码", ShadowToast.getTextOfLatestToast());
        login(host, "13900000112", "abcdefghij0123456789x");
        assertEquals("请输入正确密码", ShadowToast.getTextOfLatestToast());

        login(host, "13900000112", "abc12345");
        // The loading text is up while the request runs; the toast is read after it has gone.
        host.runUntil(() -> !host.screen().contains("登陆中"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(PrefsUtil.getString(host.app, "token").isEmpty());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirPages() {
        Host host = new Host();
        host.launch(LoginActivity.class);
        host.top().findViewById(R.id.user_agreement).performClick();
        host.run(500);
        assertEquals(ShareUrlActivity.class, host.top().getClass());
        assertEquals("用户协议", host.top().getIntent().getStringExtra("title"));
        assertEquals("https://h5.app.example/#/pages/PrivacyPolicy/legal", shadowOf(webView(host)).getLastLoadedUrl());
        // Back returns to the login screen, so the privacy link is tapped on it.
        host.top().onBackPressed();
        host.run(500);
        host.top().findViewById(R.id.privacy_policy).performClick();
        host.run(500);
        assertEquals("隐私政策", host.top().getIntent().getStringExtra("title"));
        assertEquals("https://h5.app.example/#/pages/PrivacyPolicy/PrivacyPolicy", shadowOf(webView(host)).getLastLoadedUrl());
    }

    private static WebView webView(Host host) {
        return ((ShareUrlActivity) host.top()).agentWeb.getWebCreator().getWebView();
    }

    /**
     * Navigates by route and waits until that screen is on top.
     */
    private static void opens(Host host, String path, Class<? extends Activity> screen) {
        ARouter.getInstance().build(path).navigation();
        host.await(screen);
    }

    @Test
    public void withoutATokenOnlyLoginRegisterAndSharePagesOpen() {
        Host host = new Host();
        host.launch(LoginActivity.class);
        // No wait follows: without a token this route is not expected to open its screen, and the
        // next opens call waits for ShareUrlActivity instead.
        ARouter.getInstance().build("/my/MyAty").navigation();
        opens(host, "/share/ShareUrl", ShareUrlActivity.class);
        opens(host, "/regist/RegistAty", RegistActivity.class);
        opens(host, "/login/LoginAty", LoginActivity.class);

        // Once any token is stored, a route outside the open set opens too.
        PrefsUtil.putString(host.app, "token", "some-token");
        opens(host, "/setting/SettingAty", SettingActivity.class);
    }

    // registration, the H5 variant
    @Test
    public void theRegisterPageTellsTheInitialPassword() {
        Host host = new Host();
        host.launch(LoginActivity.class);
        opens(host, "/regist/RegistAty", RegistActivity.class);
        WebView page = ((RegistActivity) host.top()).agentWeb.getWebCreator().getWebView();
        // The register URL ends with an empty token parameter, because no driver is logged in.
        assertEquals("https://h5.v3.driver.example/#/pages/register/register?token=", shadowOf(page).getLastLoadedUrl());
        // the page reports its result through the object the screen gave it
        ((WebJsInterface) shadowOf(page).getJavascriptInterface("android")).registerResult("1", "13812345678");
        host.run(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The initial password is the last six digits of the reported phone: 13812345678 gives
        // 345678.
        assertEquals("您的初始密码为:345678", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog closes the registration page and returns to LoginActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run(500);
        assertEquals(LoginActivity.class, host.top().getClass());
    }
}
