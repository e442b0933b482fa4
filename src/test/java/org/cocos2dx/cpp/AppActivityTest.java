/*
 * Checks that AppActivity.onCreate fills every bridge field and that the foreground flag in shared
 * preferences follows resume and pause.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppActivityTest extends NativeCalls {

    @Test
    public void startsWithEveryBridgeAndRecordsForeground() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        assertTrue(activity.adsWrapper != null && activity.facebookImpl != null && activity.flurry != null
                && activity.hockeyApp != null && activity.inApps != null);
        SharedPreferences prefs = activity.getSharedPreferences("com.talledex.heroesarenasonline", Context.MODE_PRIVATE);
        // Setup ends resumed, so the flag must be true. Each default is the opposite of the
        // expected value, so a missing key fails the check.
        assertTrue(prefs.getBoolean("app_in_foreground", false));

        controller.pause();
        assertFalse(prefs.getBoolean("app_in_foreground", true));
    }
}
