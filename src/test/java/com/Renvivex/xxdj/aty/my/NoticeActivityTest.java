/*
 * Publishes a notice through the backend and opens the notice list from the user center. It checks
 * that the list row shows the notice's title. It then checks that tapping the row opens the
 * details screen with the notice's HTML loaded into its web view.
 */
package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.newadd.newaty.UserCenterActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/** Notices: what the platform publishes is listed on the driver's notice screen and opens in detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void aPublishedNoticeIsListedAndOpens() {
        Host host = new Host();
        Backend.logIn(host.app, "13900001701");
        Backend.admin("notice", "title", "春节安全行车", "content", "<p>节日期间请勿疲劳驾驶</p>");
        host.launch(UserCenterActivity.class);
        // Lets the user center load before its notice entry is clicked.
        host.run(500);
        host.top().findViewById(R.id.user_center_order_notice).performClick();
        NoticeActivity notices = host.await(NoticeActivity.class);
        host.runUntil(() -> host.screen().contains("春节安全行车"));
        assertTrue(host.screen(), host.screen().contains("春节安全行车"));

        // The first row must be laid out. The earlier wait for its title on screen makes sure of
        // that.
        notices.noticeView.findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageDetailsActivity details = host.await(MessageDetailsActivity.class);
        host.runUntil(() -> host.screen().contains("公告详情\n春节安全行车"));
        assertTrue(host.screen(), host.screen().contains("公告详情\n春节安全行车"));
        WebView page = details.agentWeb.getWebCreator().getWebView();
        // The shadow records the last loadDataWithBaseURL call, and the raw HTML of the notice
        // must be inside its data.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>节日期间请勿疲劳驾驶</p>"));
    }
}
