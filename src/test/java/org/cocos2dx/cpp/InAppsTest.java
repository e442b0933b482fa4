/*
 * Runs the purchase bridge against the billing service stub and checks, through the shadowed
 * native methods, details, a cancel, a bad signature, a paid purchase and an error.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class InAppsTest extends NativeCalls {

    /**
     * Purchase data as the store returns it, giving only productId and purchaseToken.
     */
    private static final String PAID = "{\"productId\":\"gems_100\",\"purchaseToken\":\"token-1\"}";

    private AppActivity activity;

    @Before
    public void startWithTheStore() {
        InAppBillingService store = new InAppBillingService(RuntimeEnvironment.getApplication());
        store.catalogue.put("gems_100", "{\"productId\":\"gems_100\",\"title\":\"Gems\",\"description\":\"100 gems\","
                + "\"price\":\"$0.29\",\"price_amount_micros\":290000,\"price_currency_code\":\"USD\"}");
        // This is registered before setup, so the billing client that onCreate creates can bind to
        // this service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(InAppBillingService.BIND).setPackage("com.android.vending"),
                new ComponentName("com.android.vending", InAppBillingService.class.getName()), store);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void detailsAndACancelledPurchase() {
        InApps.requestDetails("gems_100");
        InApps.requestDetails("gems_unlisted");
        InApps.requestPurchase("gems_100");
        // The buy screen is started under 32459. Results with that code are claimed by InApps, so
        // they never reach the login.
        assertEquals(32459, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onActivityResult(32459, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));

        // An unlisted product comes back with false and empty fields. The price 0.29 matches
        // price_amount_micros 290000 divided by a million.
        assertEquals(Arrays.asList(
                "nativeResultDetails[true, 0.29, $0.29, gems_100, 100 gems, Gems, USD]",
                "nativeResultDetails[false, 0.0, , gems_unlisted, , , ]",
                "nativeResultPurchaseFailed[gems_100, 1, Canceled]"), calls);
    }

    @Test
    public void paidAnswersAndErrors() {
        InApps.requestPurchase("gems_100");
        // The signature "forged" must not count as paid: this answer is expected as failure 102
        // with cause Canceled.
        activity.onActivityResult(32459, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", PAID).putExtra("INAPP_DATA_SIGNATURE", "forged"));
        activity.inApps.onProductPurchased("gems_100", new TransactionDetails(new PurchaseInfo(PAID, "signed")));
        // Billing error 6 must add nothing to calls.
        activity.inApps.onBillingError(6, null);

        // The paid purchase goes on with price 29, the 0.29 listing in hundredths.
        assertEquals(Arrays.asList("nativeResultPurchaseFailed[gems_100, 102, Canceled]",
                "nativeResultPurchase[true, USD, 29, gems_100, token-1]"), calls);
    }
}
