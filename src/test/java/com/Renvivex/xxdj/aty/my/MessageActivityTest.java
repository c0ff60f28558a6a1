package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Renvivex.xxdj.Backend;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/** Push messages: the driver's messages from the server, ten a page, each opening in detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void messagesPageRefreshAndOpen() {
        Host host = new Host();
        Backend.logIn(host.app, "13900001702");
        for (int i = 1; i <= 11; i++) {
            Backend.admin("push", "phone", "13900001702", "title", "消息" + i, "content", "内容" + i);
        }
        ARouter.getInstance().build("/message/MessageAty").navigation();
        MessageActivity messages = host.await(MessageActivity.class);
        host.runUntil(() -> messages.messageAdapter.getData().size() == 10);
        assertEquals(10, messages.messageAdapter.getData().size());
        assertEquals("消息11", messages.messageAdapter.getData().get(0).getTitle());

        // dragging up at the end of the list loads the next page
        messages.message_view.scrollToPosition(9);
        host.run(500);
        drag(messages.messageRefresh, -200);
        host.runUntil(() -> messages.messageAdapter.getData().size() == 11);
        assertEquals(11, messages.messageAdapter.getData().size());

        // pulling down at the top loads the first page again, with the new message
        Backend.admin("push", "phone", "13900001702", "title", "消息12", "content", "内容12");
        messages.message_view.scrollToPosition(0);
        host.run(500);
        drag(messages.messageRefresh, 200);
        host.runUntil(() -> messages.messageAdapter.getData().size() == 10);
        assertEquals(10, messages.messageAdapter.getData().size());
        assertEquals("消息12", messages.messageAdapter.getData().get(0).getTitle());

        // the reloaded rows are laid out after the reply
        host.runUntil(() -> messages.message_view.findViewHolderForAdapterPosition(0) != null);
        messages.message_view.findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageDetailsActivity details = host.await(MessageDetailsActivity.class);
        assertTrue(host.screen(), host.screen().contains("消息详情\n消息12"));
        assertTrue(shadowOf(details.agentWeb.getWebCreator().getWebView()).getLastLoadDataWithBaseURL().data.endsWith("内容12"));
    }

    /** A finger put down in the middle of the view and lifted dy pixels lower (negative: higher). */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
