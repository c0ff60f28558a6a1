/*
 * Has the backend refuse a submitted verification with remarks, then checks that
 * AuditScheduleActivity shows the refusal image and those remarks. fail_btn opens
 * EditDriverVerifyActivity, filled in with what was sent, and a changed name is sent again. After
 * that the server's verify_status is back to 0 and the audit screen shows the pending image.
 */
package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** A refused verification, with the platform's remarks, and its resubmission. */
@RunWith(RobolectricTestRunner.class)
public class AuditScheduleActivityTest {

    @Test
    public void aRefusedVerificationShowsWhyAndIsEditedAndSentAgain() {
        Host host = new Host();
        String token = Backend.loggedIn(host.app, "13900000401");
        // The values sent here are what the edit form must show later: 王师傅, C1 and 2015-06-01.
        Backend.submitVerify(token);
        Backend.admin("verify", "phone", "13900000401", "pass", "0", "remarks", "身份证照片模糊");
        host.launch(AuditScheduleActivity.class);
        // The status loads after launch, so the test polls until the refusal image appears.
        host.runUntil(() -> AddDriverVerifyActivityTest.statusImage(host) == R.mipmap.ic_yijujue);
        assertEquals(R.mipmap.ic_yijujue, AddDriverVerifyActivityTest.statusImage(host));
        assertEquals("身份证照片模糊", ((TextView) host.top().findViewById(R.id.remark)).getText().toString());

        // fail_btn, shown only for a refused verification, is the way into editing.
        host.top().findViewById(R.id.fail_btn).performClick();
        EditDriverVerifyActivity edit = host.await(EditDriverVerifyActivity.class);
        // the form holds what was sent
        assertEquals("王师傅", edit.reallNameEdit.getText().toString());
        assertEquals("C1", edit.drivingCardEdit.getText().toString());
        assertEquals("2015-06-01", edit.drivingTimeEdit.getText().toString());
        ((EditText) edit.findViewById(R.id.reall_name_edit)).setText("王大师傅");
        edit.findViewById(R.id.edit_driver_verify_submit).performClick();
        // As with a first submit, success finishes the form and leaves nothing on top.
        host.runUntil(() -> host.top() == null);
        assertEquals("修改成功，请等待审核！", ShadowToast.getTextOfLatestToast());
        JsonObject sent = AddDriverVerifyActivityTest.verification(token);
        assertEquals("王大师傅", sent.get("real_name").getAsString());
        // The resubmission puts verify_status back to 0, which the audit screen shows as
        // ic_shenhezhong with fail_btn hidden.
        assertEquals("0", sent.getAsJsonObject("verify_status").get("val").getAsString());

        host.launch(AuditScheduleActivity.class);
        host.runUntil(() -> host.top().findViewById(R.id.fail_btn).getVisibility() == View.GONE);
        assertEquals(View.GONE, host.top().findViewById(R.id.fail_btn).getVisibility());
        assertEquals(R.mipmap.ic_shenhezhong, AddDriverVerifyActivityTest.statusImage(host));
    }
}
