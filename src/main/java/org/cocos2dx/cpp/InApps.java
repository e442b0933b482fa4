/*
 * Handles Google Play in-app billing through the anjlab BillingProcessor and reports results to
 * native code. The constructor creates the processor and sets the single instance; static calls
 * from native code then query product details, start purchases and consume tokens, while processor
 * callbacks report success or failure back. A purchase request sets a waiting flag so that billing
 * errors are forwarded only while a purchase is pending, tagged with the requested product id. The
 * activity must route its results through onActivityResult for purchase flows to finish.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

public class InApps implements BillingProcessor.IBillingHandler
{

    private static BillingProcessor billingProcessor;
    private static String licenseKey = null;
    private static Activity app = null;
    private static InApps me = null;
    private boolean waitPurchaseResult = false;
    private String productId;

    private String getCurrensy(String sku)
    {
        SkuDetails purchase = billingProcessor.getPurchaseListingDetails(sku);
        return purchase.currency;
    }

    private int getPrice(String sku)
    {
        SkuDetails purchase = billingProcessor.getPurchaseListingDetails(sku);
        // Converts the price to hundredths with rounding, e.g. 4.99 becomes 499.
        return (int) Math.round(purchase.priceValue * 100);
    }

    public static native void nativeResultPurchase(boolean init, String currency, int price, String productId, String response,
                                                   String signature, String purchaseToken);
    public static native void nativeResultPurchaseFailed(String productId, int code, String cause);
    public static native void nativeResultDetails(boolean init, float price, String priceText, String productId, String description,
                                                  String title, String currencyCode);

    public static void requestDetails(String sku)
    {
        try
        {
            if (me == null) return;
            // A missing listing is reported with init false, a zero price and the sku as product
            // id; exceptions are swallowed, so native code then gets no callback.
            SkuDetails purchase = billingProcessor.getPurchaseListingDetails(sku);
            if (purchase != null) {
                nativeResultDetails(true, purchase.priceValue.floatValue(), purchase.priceText, purchase.productId, purchase.description, purchase.title, purchase.currency);
            } else {
                nativeResultDetails(false, 0, "", sku, "", "", "");
            }
        }
        catch(Exception e)
        {
        }
    }

    public InApps(Activity context, String key)
    {
        app = context;
        licenseKey = key;

        billingProcessor = new BillingProcessor(app, licenseKey, this);

        me = this;
    }

    public void onDestroy()
    {
        if(me == null) return;

        if (billingProcessor != null) {
            billingProcessor.release();
        }
    }

    public static void requestPurchase(String productId)
    {
        if(me == null)  return;

        // Records the pending product before starting the flow so a later error callback can name
        // it.
        me.waitPurchaseResult = true;
        me.productId = productId;

        if (billingProcessor != null) {
            billingProcessor.purchase(app, productId);
        }
    }

    public static void requestConsume(String purchaseToken)
    {
        if(me == null) return;
        if (billingProcessor != null)
        {
            billingProcessor.consumePurchase(purchaseToken);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details)
    {
        if(me == null) return;
        me.waitPurchaseResult = false;

        // Success needs both details and a product id, otherwise a failure with code -1 and an
        // empty cause is sent; a missing signature becomes an empty string.
        if (details != null && productId != null)
        {
            String signature = "";
            if(details.purchaseInfo != null && details.purchaseInfo.signature != null) {
                signature = details.purchaseInfo.signature;
            }
            nativeResultPurchase(true, getCurrensy(productId), getPrice(productId), details.productId, details.purchaseInfo.responseData, signature, details.purchaseToken);
        }
        else
        {
            nativeResultPurchaseFailed(productId, -1, "");
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        if(me == null) return;
        // Errors outside a pending purchase are not forwarded; a null throwable is reported as
        // "Canceled".
        if(!waitPurchaseResult) return;
        waitPurchaseResult = false;

        String msg = "Canceled";
        if(error != null){
            msg = error.getMessage();
        }

        nativeResultPurchaseFailed(me.productId, errorCode, msg);
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onPurchaseHistoryRestored() {
        if(me == null) return;
    }

    /**
     * True only when the processor handled the result; false before construction or without a
     * processor.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(me == null) return false;
        if (billingProcessor == null) return false;
        return billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }
}
