/*
 * Runs the analytics bridge against the GameAnalytics stub, which logs each accepted event with
 * the configured build. The design event sent before init must be dropped, and the coins sink must
 * be rejected as not configured.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class GameAnalyticsImplTest extends NativeCalls {

    // One test, as the replacement stays initialized for the rest of the run.
    @Test
    public void recordsConfiguredEventsAfterInit() {
        Robolectric.buildActivity(AppActivity.class).setup();
        GameAnalyticsImpl.designEvent("shop", "before_init");
        GameAnalyticsImpl.init("1.8.1730", "game-key", "secret");
        GameAnalyticsImpl.designEvent("shop", "open");
        // The amount goes on as a float, hence 50.0 in the expected line.
        GameAnalyticsImpl.balanceSource("gems", 50, "chest", "chest_1");
        GameAnalyticsImpl.balanceSink("gold", 20, "shop", "sword");
        GameAnalyticsImpl.balanceSink("coins", 5, "shop", "sword");
        GameAnalyticsImpl.purchase("USD", 199, "inapp", "gems_100", "shop", "receipt", "signature");

        // Each line starts with the stub's configured build, so the bridge is expected to set the
        // build to "android " plus the version given to init.
        assertEquals(Arrays.asList(
                "android 1.8.1730 design shop:open",
                "android 1.8.1730 resource Source 50.0 gems chest:chest_1",
                "android 1.8.1730 resource Sink 20.0 gold shop:sword",
                "resource event rejected: coins or shop is not configured",
                "android 1.8.1730 business 199 USD inapp:gems_100 cart shop store google_play"), logs("GameAnalytics"));
    }
}
