/*
 * Submits feedback from the user centre and checks that the server's answer shows a toast and
 * closes the screen. It also checks that an empty opinion is refused on the screen itself. The
 * 16-character text passes the ten-character minimum that the refusal toast names, while the empty
 * submit stays on FeedBackActivity.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** Feedback: the driver's opinion goes to the server; one under ten characters does not. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackIsSubmittedFromTheUserCenter() {
        Host host = new Host();
        Backend.logIn(host.app, "13900001703");
        host.launch(UserCenterActivity.class);
        host.run(500);
        // The user centre's user_center_my_message row opens the feedback screen.
        host.top().findViewById(R.id.user_center_my_message).performClick();
        host.await(FeedBackActivity.class);
        ((EditText) host.top().findViewById(R.id.feed_back_msg)).setText("夜间接单时地图加载较慢，希望优化");
        host.top().findViewById(R.id.feed_back_submit).performClick();
        // the server's answer shows the toast and closes the screen
        host.runUntil(() -> host.top() instanceof UserCenterActivity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(UserCenterActivity.class, host.top().getClass());
    }

    @Test
    public void anEmptyFeedbackIsNotSent() {
        Host host = new Host();
        Backend.logIn(host.app, "13900001704");
        host.launch(FeedBackActivity.class);
        host.top().findViewById(R.id.feed_back_submit).performClick();
        // Half a second for the refusal toast to show.
        host.run(500);
        assertEquals("意见或建议需10个字以上", ShadowToast.getTextOfLatestToast());
        assertEquals(FeedBackActivity.class, host.top().getClass());
    }
}
