/*
 * Forwards analytics calls from native code to the GameAnalytics SDK. init tags the build,
 * declares the allowed currencies and item types, then starts the SDK with the activity stored by
 * the constructor. Purchase, resource source and sink, and design events are afterwards passed
 * straight through.
 */
package org.cocos2dx.cpp;

import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.GameAnalytics;

public class GameAnalyticsImpl {

    static AppActivity activity;

    public GameAnalyticsImpl(AppActivity a)
    {
        activity = a;
    }

    public static void init(String build, String key, String secret)
    {
        // Prefixes the platform, e.g. build "1.2" is reported as "android 1.2".
        GameAnalytics.configureBuild("android " + build);

        // Configure available virtual currencies
        GameAnalytics.configureAvailableResourceCurrencies("gems", "gold", "gear_1", "gear_2", "gear_3");

        // Configure available virtual item types
        GameAnalytics.configureAvailableResourceItemTypes("speed_up","unit_upgrade","hero_reset","purchase","unlock","technology","ability","inapp","achievement","ads","chest","free_chest","match","shop");

        GameAnalytics.initializeWithGameKey(activity, key, secret);
    }

    public static void purchase(String currency, int amount, String item_type, String item_id, String cart_type, String receipt, String signature)
    {
        // The store is fixed, so every business event is recorded as a Google Play purchase with
        // the caller's receipt and signature.
        GameAnalytics.addBusinessEventWithCurrency(currency, amount, item_type, item_id, cart_type, receipt, "google_play" , signature);
    }

    public static void balanceSource(String currency, int amount, String item_type, String item_id)
    {
        // Log currency added to the player's balance
        GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Source, currency, amount, item_type, item_id);
    }

    public static void balanceSink(String currency, int amount, String item_type, String item_id)
    {
        // Log currency spent by the player
        GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Sink, currency, amount, item_type, item_id);
    }

    public static void designEvent(String type, String ev)
    {
        // Joins both parts with a colon into one event id, e.g. type "match" and ev "win" give
        // "match:win".
        GameAnalytics.addDesignEventWithEventId(type + ":" + ev);
    }
}
