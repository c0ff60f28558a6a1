/*
 * Drives the personal-info screen in a Robolectric host against a test backend. It edits name,
 * sex, city and avatar, changes the phone number in two SMS-code steps, and checks that empty or
 * wrong input is refused. Each test builds its own Host with a logged-in driver. It moves between
 * screens by clicking views and tapping labels, then checks both what the screen shows and what
 * the server stores under the driver's token. The helpers find a dialog's input field, read a
 * view's text, fetch the driver's details, and wait for a toast or a text before asserting it.
 */
package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.newadd.newaty.ChoseCityActivity;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** The driver's personal info and the change of phone number. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMyActivityTest {

    /**
     * Depth-first search for the first EditText in the tree. It returns the view itself if it is
     * one, otherwise it recurses into each child of a ViewGroup in order, and it returns null if
     * none is found. For a view that is not a group, the instanceof test ends the loop at once.
     */
    private static EditText field(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = field(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The driver types the text into the input dialog on top. */
    private static void typeInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Needs a showing dialog that contains an EditText. If there is no dialog, or no field in
        // it, a null comes back and this line throws NullPointerException.
        field(dialog.getWindow().getDecorView()).setText(text);
    }

    private static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    private static JsonObject details(String token) {
        // Fetches the driver's stored details from the server with the token and returns their
        // data object, so the checks can compare server values instead of the screen.
        return Backend.post("https://service.example/mine/tokenDetails", token).getAsJsonObject("data");
    }

    /** The toast comes (a server's reply toasts when it comes); it is then gone. */
    private static void toast(Host host, String text) {
        host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Clearing the latest toast keeps a later wait for the same text from passing on this one.
        // The phone test waits for "发送成功" twice, so it depends on this.
        ShadowToast.reset();
    }

    private static void shows(Host host, int id, String text) {
        // Waits for the view to show the text, then asserts it, so the test fails here if the wait
        // ends without it.
        host.runUntil(() -> text.equals(text(host, id)));
        assertEquals(text, text(host, id));
    }

    @Test
    public void nameSexCityAndAvatarChangeOnTheServerAndShowOnThePersonalPage() {
        Host host = new Host();
        String token = Backend.loggedIn(host.app, "13900000201");
        host.launch(MyActivity.class);
        // Lets the page settle before its name entry is clicked.
        host.run(500);
        host.top().findViewById(R.id.my_user_name).performClick();
        host.await(ChangeMyActivity.class).findViewById(R.id.user_name_number).performClick();
        typeInDialog("李师傅");
        host.tap("确定");
        shows(host, R.id.user_name_number, "李师傅");

        host.top().findViewById(R.id.user_sex).performClick();
        host.tap("女");
        shows(host, R.id.user_sex_number, "女");

        host.top().findViewById(R.id.city_code).performClick();
        host.await(ChoseCityActivity.class);
        ((EditText) host.top().findViewById(R.id.search_city_edit)).setText("长春");
        host.tap("长春市");
        host.await(ChangeMyActivity.class);
        // The city is checked on the server, not on the screen. The test waits until the stored
        // city_code equals the code expected for the search result picked above.
        host.runUntil(() -> details(token).getAsJsonObject("city").get("city_code").getAsString().equals("220100"));

        host.top().findViewById(R.id.user_img).performClick();
        host.tap("拍照");
        host.run(500);
        host.takePhoto();
        // The avatar counts as uploaded once the stored logo URL starts with "http".
        host.runUntil(() -> details(token).getAsJsonObject("logo_img").get("url").getAsString().startsWith("http"));
        assertTrue(details(token).getAsJsonObject("logo_img").get("url").getAsString().startsWith("http"));

        JsonObject driver = details(token);
        assertEquals("李师傅", driver.get("name").getAsString());
        // The sex chosen on screen is stored as val "0".
        assertEquals("0", driver.getAsJsonObject("sex").get("val").getAsString());
        assertEquals("220100", driver.getAsJsonObject("city").get("city_code").getAsString());

        host.top().findViewById(R.id.finish).performClick();
        host.await(MyActivity.class);
        // Back on the personal page, the new name must show there as well.
        shows(host, R.id.my_user_name, "李师傅");
    }

    @Test
    public void theNewPhoneNumberTakesTwoSmsCodesAndLogsIn() {
        Host host = new Host();
        String token = Backend.loggedIn(host.app, "13900000202");
        host.launch(MyActivity.class);
        host.run(500);
        host.top().findViewById(R.id.my_user_name).performClick();
        ChangeMyActivity personal = host.await(ChangeMyActivity.class);
        personal.findViewById(R.id.user_phone_number).performClick();
        host.await(ChangePhoneOneActivity.class);
        // Opening the first change screen sends a code to the old number without any click. The
        // success toast is awaited before that code is read.
        toast(host, "发送成功");
        ((EditText) host.top().findViewById(R.id.v_code)).setText(sms("13900000202"));
        // Submitting the old number's code leads to the screen for the new number.
        host.top().findViewById(R.id.next).performClick();
        host.await(ChangePhoneTwoActivity.class);
        ((EditText) host.top().findViewById(R.id.new_phone)).setText("13900000212");
        host.top().findViewById(R.id.get_code).performClick();
        toast(host, "发送成功");
        ((EditText) host.top().findViewById(R.id.v_code)).setText(sms("13900000212"));
        host.top().findViewById(R.id.commit).performClick();
        toast(host, "修改成功");
        // the open personal page comes back with the new number, the change screens above it end
        assertEquals(personal, host.await(ChangeMyActivity.class));
        shows(host, R.id.user_phone_number, "13900000212");
        // The server now stores the new number under the same token.
        assertEquals("13900000212", details(token).get("phone").getAsString());
        host.top().onBackPressed();
        host.await(MyActivity.class);

        // the account's password, set again through the new number, logs in with it
        Backend.post("https://common.example/msg/sendMsg", "", "phone", "13900000212", "code_mode", "reset_password_driver");
        // Reads, through the admin call, the code that was sent for this phone with the same
        // code_mode.
        String code = Backend.admin("sms", "phone", "13900000212", "code_mode", "reset_password_driver").getAsJsonObject("data").get("code").getAsString();
        Backend.post("https://service.example/welcome/forgetPasswordSubmit", "", "phone", "13900000212", "v_code", code, "password", "135790");
        // With the new password, the new number's login answers 200 and the old number's answers
        // 102. This shows the account now logs in only under the new number.
        assertEquals(200, Backend.post("https://service.example/welcome/loginSubmit", "", "phone", "13900000212", "password", "135790").get("code").getAsInt());
        assertEquals(102, Backend.post("https://service.example/welcome/loginSubmit", "", "phone", "13900000202", "password", "135790").get("code").getAsInt());
    }

    private static String sms(String phone) {
        // Reads through the admin call the SMS code the backend sent to the phone, so the test can
        // type it in.
        return Backend.admin("sms", "phone", phone).getAsJsonObject("data").get("code").getAsString();
    }

    @Test
    public void aWrongOrMissingSmsCodeOrNumberIsRefused() {
        Host host = new Host();
        Backend.loggedIn(host.app, "13900000203");
        host.launch(ChangeMyActivity.class);
        host.top().findViewById(R.id.user_phone_number).performClick();
        host.await(ChangePhoneOneActivity.class).findViewById(R.id.next).performClick();
        // The empty-code check toasts right after the click, with no reply to wait for, so the
        // toast is read directly.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        host.run(500);
        ((EditText) host.top().findViewById(R.id.v_code)).setText("000000");
        host.top().findViewById(R.id.next).performClick();
        // "000000" is not the code that was sent, so the server refuses it and the first change
        // screen stays on top.
        toast(host, "验证码错误或已过期");
        assertEquals(ChangePhoneOneActivity.class, host.top().getClass());

        // the new number's screen, reached without the old number's code: the server refuses it
        host.launch(ChangePhoneTwoActivity.class);
        host.top().findViewById(R.id.get_code).performClick();
        // Asking for a code with no number typed is refused at once.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        host.run(500);
        ((EditText) host.top().findViewById(R.id.new_phone)).setText("13900000213");
        host.top().findViewById(R.id.commit).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        host.run(500);
        ((EditText) host.top().findViewById(R.id.v_code)).setText("123456");
        host.top().findViewById(R.id.commit).performClick();
        // A filled-in code does reach the server, which refuses it because the old number was
        // never verified in this flow.
        toast(host, "请先验证原手机号");
        assertEquals(ChangePhoneTwoActivity.class, host.top().getClass());
    }
}
