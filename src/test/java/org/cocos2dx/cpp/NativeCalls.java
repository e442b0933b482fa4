/*
 * Gives each test class a Robolectric runner and shadows for the native methods of AdsWrapper,
 * FacebookImpl, FlurryImpl and InApps. It also holds the list those shadows fill, emptied before
 * every test, and a reader for log lines written under a tag. Tests compare both with expected
 * strings.
 */
package org.cocos2dx.cpp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the tests: Robolectric shadows of the bridges' native methods keep, in calls, what the
 * bridges hand to the native game, as "name[arguments]".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeCalls.Ads.class, NativeCalls.Facebook.class, NativeCalls.Flurry.class, NativeCalls.Purchases.class})
public abstract class NativeCalls {

    // It is static so the static shadow methods can reach it. It is shared by every test, hence
    // cleared in clearCalls.
    static final List<String> calls = new ArrayList<>();

    @Before
    public void clearCalls() {
        // Without this, a test would see calls left over from an earlier one.
        calls.clear();
    }

    static void call(String name, Object... arguments) {
        // Arrays.toString gives "[]" for no arguments and "[a, b]" otherwise. So
        // call("rewardedVideoFinished", 10) adds "rewardedVideoFinished[10]".
        calls.add(name + Arrays.toString(arguments));
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message text of each ShadowLog entry is kept, in the order the entries were
        // written.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    // Robolectric runs each @Implementation method in place of the method of the same name and
    // signature in the shadowed bridge class.
    @Implements(AdsWrapper.class)
    public static class Ads {
        @Implementation protected static void rewardedVideoFailedToLoad() { call("rewardedVideoFailedToLoad"); }
        @Implementation protected static void rewardedVideoShown() { call("rewardedVideoShown"); }
        @Implementation protected static void rewardedVideoClosed(boolean rewarded) { call("rewardedVideoClosed", rewarded); }
        @Implementation protected static void rewardedVideoFinished(int amount) { call("rewardedVideoFinished", amount); }
        @Implementation protected static void skippableVideoShown() { call("skippableVideoShown"); }
        @Implementation protected static void skippableVideoClosed() { call("skippableVideoClosed"); }
        @Implementation protected static void skippableVideoFinished() { call("skippableVideoFinished"); }
    }

    @Implements(FacebookImpl.class)
    public static class Facebook {
        @Implementation protected static void onLogInSuccess() { call("onLogInSuccess"); }
        @Implementation protected static void onLogInCanceled() { call("onLogInCanceled"); }
        @Implementation protected static void onLogInError() { call("onLogInError"); }
    }

    @Implements(FlurryImpl.class)
    public static class Flurry {
        @Implementation protected static void nativeSessionStarted() { call("nativeSessionStarted"); }
    }

    @Implements(InApps.class)
    public static class Purchases {
        @Implementation
        protected static void nativeResultPurchase(boolean init, String currency, int price, String productId, String response, String signature, String purchaseToken) {
            // The response and signature are left out of the record, so an expected entry lists
            // init, currency, price, product id and token.
            call("nativeResultPurchase", init, currency, price, productId, purchaseToken);
        }

        @Implementation
        protected static void nativeResultPurchaseFailed(String productId, int code, String cause) {
            call("nativeResultPurchaseFailed", productId, code, cause);
        }

        @Implementation
        protected static void nativeResultDetails(boolean init, float price, String priceText, String productId, String description, String title, String currencyCode) {
            call("nativeResultDetails", init, price, priceText, productId, description, title, currencyCode);
        }
    }
}
