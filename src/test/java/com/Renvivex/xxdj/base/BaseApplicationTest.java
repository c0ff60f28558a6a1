/*
 * Checks that the application class named in the manifest starts and sets up its libraries.
 * Robolectric creates the application, and the test compares it with the static instance, then
 * reads the setup it left in the router, the dialog library and the recorder.
 */
package com.Renvivex.xxdj.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.util.DialogSettings;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void theApplicationOfTheManifestStarts() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The static accessor returns the same object Robolectric created.
        assertSame(app, BaseApplication.getInstance());
        assertEquals("com.Renvivex.xxdj", app.getPackageName());
        // the router was initialised: build() refuses before ARouter.init
        ARouter.getInstance().build("/login/LoginAty");
        // Dialogs use the iOS style and raise the keyboard on their own.
        assertEquals(DialogSettings.STYLE.STYLE_IOS, DialogSettings.style);
        assertTrue(DialogSettings.autoShowInputKeyboard);
        RecordConfig recorder = RecordManager.getInstance().getRecordConfig();
        // The recorder writes MP3 at 16000 Hz into a folder under the app's private files
        // directory.
        assertEquals(RecordConfig.RecordFormat.MP3, recorder.getFormat());
        assertEquals(16000, recorder.getSampleRate());
        assertTrue(recorder.getRecordDir().startsWith(app.getFilesDir().getPath()));
    }
}
