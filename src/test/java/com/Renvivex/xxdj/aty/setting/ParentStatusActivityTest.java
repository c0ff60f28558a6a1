/*
 * Opens the partner status filter by its ARouter path and ticks two states, each stored as 1 under
 * its own key. It then reopens the screen to see the ticks restored, and unticks one, which stores
 * -1.
 */
package com.Renvivex.xxdj.aty.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Renvivex.xxdj.Backend;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsUtil;
import standin.Host;

/** The partner status filter: each ticked state is kept for the main screen's partner markers. */
@RunWith(RobolectricTestRunner.class)
public class ParentStatusActivityTest {

    @Test
    public void tickedStatesAreKept() {
        Host host = new Host();
        Backend.logIn(host.app, "13900001710");
        ParentStatusActivity filter = open(host);
        // Each click toggles its box and stores the value at once, with no separate save step.
        filter.robOrder.performClick();
        filter.waitPay.performClick();
        assertEquals(1, PrefsUtil.getInt(host.app, "sp_parent_three"));
        assertEquals(1, PrefsUtil.getInt(host.app, "sp_parent_nine"));

        // Finishing then reopening gives a new activity that reads its boxes back from
        // preferences.
        filter.finish();
        host.run(500);
        filter = open(host);
        assertTrue(filter.robOrder.isChecked() && filter.waitPay.isChecked());
        // A box that was not ticked comes back clear.
        assertFalse(filter.noListenOrder.isChecked());
        filter.waitPay.performClick();
        assertEquals(-1, PrefsUtil.getInt(host.app, "sp_parent_nine"));
    }

    private static ParentStatusActivity open(Host host) {
        ARouter.getInstance().build("/parent/ParentOrderAty").navigation();
        return host.await(ParentStatusActivity.class);
    }
}
