/*
 * Checks that a crash passed to the default uncaught exception handler is saved as one file in the
 * app's files folder. The next resume must report it once and then remove the file.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HockeyAppTest extends NativeCalls {

    @Test
    public void nextResumeReportsASavedCrash() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(1, controller.get().getFilesDir().list().length);

        controller.pause().resume();
        // A second resume must find nothing left to report.
        controller.pause().resume();
        assertEquals(1, logs("HockeyApp").size());
        assertTrue(logs("HockeyApp").get(0).contains("java.lang.IllegalStateException: boom"));
        assertEquals(0, controller.get().getFilesDir().list().length);
    }
}
