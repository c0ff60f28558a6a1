/*
 * Opens the navigation preference screen through its ARouter path, works its switches with touch
 * events, and reads what was stored in PrefsUtil. A switch turned on stores a positive value (1
 * for sp_noBlack, 2 for sp_noHighSpeed), and one turned off stores -1. Highway first stays off and
 * disabled while no-highway is on. Reopening the screen restores the switches from the stored
 * values.
 */
package com.Renvivex.xxdj.aty.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Renvivex.xxdj.Backend;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtil;
import standin.Host;

/** Navigation preferences: the switches are kept, and highway first excludes the other two. */
@RunWith(RobolectricTestRunner.class)
public class NavigationPreferenceActivityTest {

    @Test
    public void preferencesAreKeptAndHighwayFirstIsLocked() {
        Host host = new Host();
        Backend.logIn(host.app, "13900001709");
        NavigationPreferenceActivity prefs = open(host);
        // Touch events rather than performClick, so the switches react as they do to a finger.
        tap(prefs.noBlock);
        tap(prefs.noHighSpeed);
        host.run(500);
        assertEquals(1, PrefsUtil.getInt(host.app, "sp_noBlack"));
        assertEquals(2, PrefsUtil.getInt(host.app, "sp_noHighSpeed"));
        // With no-highway on, touching highway first leaves it unchecked.
        tap(prefs.speedPrecedence);
        host.run(500);
        assertFalse(prefs.speedPrecedence.isChecked());
        // The label beside the switch explains the refusal in a toast.
        prefs.findViewById(com.Renvivex.xxly.R.id.speed_precedence_tv).performClick();
        assertEquals("不走高速与高速优先不能同时设置", ShadowToast.getTextOfLatestToast());

        // Finishing and reopening builds a new activity, whose switches can come only from what
        // was stored.
        prefs.finish();
        host.run(500);
        prefs = open(host);
        assertTrue(prefs.noBlock.isChecked() && prefs.noHighSpeed.isChecked() && !prefs.noCharge.isChecked());
        assertFalse(prefs.speedPrecedence.isEnabled());
        tap(prefs.noHighSpeed);
        host.run(500);
        // Turning no-highway off stores -1 and enables highway first again.
        assertEquals(-1, PrefsUtil.getInt(host.app, "sp_noHighSpeed"));
        assertTrue(prefs.speedPrecedence.isEnabled());
    }

    private static NavigationPreferenceActivity open(Host host) {
        ARouter.getInstance().build("/navigationlike/NavigationLikeAty").navigation();
        return host.await(NavigationPreferenceActivity.class);
    }

    /** A finger's tap on the middle of the view. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the view's centre, 50 ms apart; a view not yet laid out has width and
        // height 0, which would put the touch at 0,0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }
}
