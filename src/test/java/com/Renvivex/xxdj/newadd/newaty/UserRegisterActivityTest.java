/*
 * Covers two flows against the backend. The first fills in the registration form and four photo
 * slots until the data is stored. The second shows the audit status screen in its under-review,
 * refused and passed states. Photos come from Host.takePhoto, which answers the camera intent the
 * app left in outside. Between launches, backend state is read back with Backend.post and changed
 * with Backend.admin.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** The driver's onboarding, K-variant, and its audit progress (K-variant). */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterActivityTest {

    /**
     * Taps the slot, picks the take-photo entry, and lets Host's camera write a JPEG and return
     * RESULT_OK. The wait ends once the slot's ImageView has a drawable and the upload placeholder
     * text is gone from the screen.
     */
    private static void photo(Host host, int slot) {
        host.top().findViewById(slot).performClick();
        host.tap("拍照");
        host.run(500);
        host.takePhoto();
        host.await(RegisterPhotoActivity.class);
        host.runUntil(() -> ((ImageView) host.top().findViewById(slot)).getDrawable() != null && !host.screen().contains("上传图片"));
    }

    /**
     * Waits until the view shows exactly text and returns what it shows, so a mismatch after the
     * 20 s limit surfaces in the caller's assertEquals with the actual text.
     */
    private static String shows(Host host, int id, String text) {
        host.runUntil(() -> text.equals(((TextView) host.top().findViewById(id)).getText().toString()));
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    @Test
    public void theDriversDetailsThenFourPhotosAreSentForAudit() {
        Host host = new Host();
        String token = Backend.loggedIn(host.app, "13900000501");
        host.launch(UserRegisterActivity.class);
        // With the form still empty, next must raise only the empty-name toast.
        host.top().findViewById(R.id.regist_next_step).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) host.top().findViewById(R.id.new_user_name)).setText("赵师傅");
        ((EditText) host.top().findViewById(R.id.new_user_id_number)).setText("22010219880808888X");
        host.top().findViewById(R.id.sex_radio_woman).performClick();
        host.top().findViewById(R.id.new_user_city).performClick();
        // The city is chosen on its own screen: typing into its search box and tapping the
        // matching row returns to the form.
        host.await(ChoseCityActivity.class);
        ((EditText) host.top().findViewById(R.id.search_city_edit)).setText("长春");
        host.tap("长春市");
        host.await(UserRegisterActivity.class).findViewById(R.id.new_user_license_type).performClick();
        // The licence type click shows a confirm button, which is waited for and tapped without
        // changing the choice.
        host.runUntil(() -> host.screen().contains("确定"));
        host.tap("确定");
        host.top().findViewById(R.id.regist_next_step).performClick();
        // Submitting before any photo must be refused with the toast for the ID card front, the
        // first slot the loop below fills.
        host.await(RegisterPhotoActivity.class).findViewById(R.id.regist_submit).performClick();
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());

        // Each photo call includes the 800 ms sleep in takePhoto, since the photo picker ignores a
        // second tap within 800 ms of the last.
        for (int slot : new int[]{R.id.id_card_front, R.id.id_card_china, R.id.driver_card_front, R.id.driver_card_back}) {
            photo(host, slot);
        }
        host.top().findViewById(R.id.regist_submit).performClick();
        host.await(RegistSuccessActivity.class);
        // Reads back what the submit stored on the backend rather than trusting the success screen
        // alone.
        JsonObject sent = Backend.post("https://service.example/verify/getDriverVerifyDetails", token).getAsJsonObject("data");
        assertEquals("赵师傅", sent.get("real_name").getAsString());
        assertEquals("0", sent.getAsJsonObject("verify_status").get("val").getAsString());
        JsonObject driver = Backend.post("https://service.example/mine/tokenDetails", token).getAsJsonObject("data");
        // The woman radio button is stored as sex val "0", and choosing 长春市 is stored as city_code
        // 220100.
        assertEquals("0", driver.getAsJsonObject("sex").get("val").getAsString());
        assertEquals("220100", driver.getAsJsonObject("city").get("city_code").getAsString());
        // The success screen's ok ends the flow with nothing left on the stack.
        host.top().findViewById(R.id.success_ok).performClick();
        host.runUntil(() -> host.top() == null);
        assertTrue(host.top() == null);
    }

    @Test
    public void theAuditShowsUnderReviewRefusedWithItsRemarksAndPassed() {
        Host host = new Host();
        String token = Backend.loggedIn(host.app, "13900000502");
        // A submitted audit is in place before the screen opens, so it loads the under-review
        // state.
        Backend.submitVerify(token);
        host.launch(NewAuditScheduleActivity.class);
        assertEquals("审核中", shows(host, R.id.new_verify_status_title, "审核中"));
        assertEquals("好的", ((TextView) host.top().findViewById(R.id.new_verify_status_btn)).getText().toString());
        // In that state the button closes the screen and leaves the stack empty.
        host.top().findViewById(R.id.new_verify_status_btn).performClick();
        host.runUntil(() -> host.top() == null);

        // An admin refusal with a remark; the screen must show both the refused title and the
        // remark text.
        Backend.admin("verify", "phone", "13900000502", "pass", "0", "remarks", "驾驶证已过期");
        host.launch(NewAuditScheduleActivity.class);
        assertEquals("审核被驳回", shows(host, R.id.new_verify_status_title, "审核被驳回"));
        assertEquals("驾驶证已过期", ((TextView) host.top().findViewById(R.id.bh_reson_remarks)).getText().toString());
        // From the refused state the button reopens the registration form, which is finished
        // straight away to return to an empty stack.
        host.top().findViewById(R.id.new_verify_status_btn).performClick();
        host.await(UserRegisterActivity.class).finish();
        host.run(500);

        Backend.submitVerify(token);
        // A fresh submission followed by an admin pass gives the passed state, whose button text
        // changes to the return-home label.
        Backend.admin("verify", "phone", "13900000502", "pass", "1");
        host.launch(NewAuditScheduleActivity.class);
        assertEquals("审核已通过", shows(host, R.id.new_verify_status_title, "审核已通过"));
        assertEquals("返回首页", ((TextView) host.top().findViewById(R.id.new_verify_status_btn)).getText().toString());
    }
}
