// Small working replacement for the GameAnalytics service, which no registry here serves: it keeps
// the configured build, currencies and item types, drops events until initializeWithGameKey,
// rejects resource events outside the configuration, and writes accepted events with the build to
// Logcat under the tag GameAnalytics, where the real service would send them.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GameAnalytics {

    private static final String TAG = "GameAnalytics";

    private static String build = "";
    private static List<String> currencies = Collections.emptyList();
    private static List<String> itemTypes = Collections.emptyList();
    private static String gameKey;

    public static void configureBuild(String build) {
        GameAnalytics.build = build;
    }

    public static void configureAvailableResourceCurrencies(String... currencies) {
        GameAnalytics.currencies = Arrays.asList(currencies);
    }

    public static void configureAvailableResourceItemTypes(String... itemTypes) {
        GameAnalytics.itemTypes = Arrays.asList(itemTypes);
    }

    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
        GameAnalytics.gameKey = gameKey;
    }

    public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId,
                                                    String cartType, String receipt, String store, String signature) {
        send("business " + amount + " " + currency + " " + itemType + ":" + itemId + " cart " + cartType + " store " + store);
    }

    public static void addResourceEventWithFlowType(GAResourceFlowType flowType, String currency, float amount,
                                                    String itemType, String itemId) {
        if (!currencies.contains(currency) || !itemTypes.contains(itemType)) {
            Log.w(TAG, "resource event rejected: " + currency + " or " + itemType + " is not configured");
            return;
        }
        send("resource " + flowType + " " + amount + " " + currency + " " + itemType + ":" + itemId);
    }

    public static void addDesignEventWithEventId(String eventId) {
        send("design " + eventId);
    }

    private static void send(String event) {
        if (gameKey != null) {
            Log.i(TAG, build + " " + event);
        }
    }
}
