/*
 * Checks that init starts an analytics session and that events reach the FlurryAgent stub's log
 * only inside a session, with parameters parsed by ParamCollection.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class FlurryImplTest extends NativeCalls {

    @Test
    public void logsEventsOfTheSession() {
        Robolectric.buildActivity(AppActivity.class).setup();
        FlurryImpl.init("flurry-key");
        assertEquals(Arrays.asList("nativeSessionStarted[]"), calls);

        FlurryImpl.logEvent("battle_won", "hero=mage,level=5");
        // The stub logs the event id and the parameter map, whose LinkedHashMap keeps the pairs in
        // the order of the string.
        assertEquals(Arrays.asList("battle_won {hero=mage, level=5}"), logs("FlurryAgent"));
    }

    @Test
    public void dropsEventsOutsideASession() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        FlurryImpl.logEvent("before_init", "");
        FlurryImpl.init("flurry-key");
        // The event logged after the stop must be dropped, like the one logged before init.
        controller.pause().stop();
        FlurryImpl.logEvent("after_stop", "");
        assertTrue(logs("FlurryAgent").isEmpty());

        ParamCollection params = new ParamCollection();
        params.fromString("");
        assertTrue(params.Map().isEmpty());
    }
}
