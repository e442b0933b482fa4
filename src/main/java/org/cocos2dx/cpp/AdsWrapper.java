/*
 * Bridges Unity Ads video placements to native game code: the constructor records the activity and
 * the single instance, the static methods called from native code start the SDK, poll readiness
 * and show ads, and SDK callbacks become native notifications. Every static entry point does
 * nothing until an instance exists, since the activity and listener come from it. Only two
 * placements are handled, a rewarded one and a skippable one; events for any other placement id
 * are ignored.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdsWrapper implements IUnityAdsListener{

    /**
     * The registered instance, also handed to the SDK as its listener; null means no wrapper has
     * been constructed yet.
     */
    private static AdsWrapper me = null;
    private static Activity app = null;
    private static String placementRewardedVideo = "rewardedVideo";
    private static String placementSkippableVideo = "video";

    /**
     * Overwrites the static activity and instance, so the most recently constructed wrapper serves
     * all static calls.
     */
    public AdsWrapper(Activity app) {
        this.app = app;
        this.me = this;
    }

    /**
     * storeName is not used; only the app key reaches the SDK.
     */
    public static void init (String storeName, String appKey)
    {
        if (me == null) return;

        UnityAds.initialize(app, appKey, me);

    }

    /**
     * Returns false before construction, otherwise whether the SDK reports the rewarded placement
     * ready.
     */
    public static boolean isRewardedVideoAvailabled(){

        boolean result = false;
        if(me == null){
            return result;
        }

        result = UnityAds.isReady(placementRewardedVideo);

        return result;
    }

    public static void showRewardedVideo(){

        if (me == null){
            return;
        }

        UnityAds.show(app, placementRewardedVideo);
    }

    public static void showSkippableVideo(){

        if (me == null){
            return;
        }

        UnityAds.show(app, placementSkippableVideo);
    }

    public void onResume() {
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        // Native code polls isRewardedVideoAvailabled, so readiness is not reported.
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        // Only starts of the two known placements reach native code.
        if(placementId.equals(placementRewardedVideo)){
            rewardedVideoShown();
        }
        else if (placementId.equals(placementSkippableVideo)){
            skippableVideoShown();
        }
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
        if(placementId.equals(placementRewardedVideo)){ //Ролик с вознагрождением
            // A skipped rewarded video closes without reward, a completed one grants a fixed
            // amount of 10, and any other finish state is reported as a load failure.
            if( state == UnityAds.FinishState.SKIPPED){ //Ролик пропущен ошибка
                rewardedVideoClosed(false);
            }
            else if( state == UnityAds.FinishState.COMPLETED){ //Ролик дополистан
                rewardedVideoFinished(10);
            }
            else{
                rewardedVideoFailedToLoad();
            }
        }
        else if (placementId.equals(placementSkippableVideo)){
            // For the skippable placement only SKIPPED counts as closed; every other state is
            // reported as finished.
            if(state == UnityAds.FinishState.SKIPPED){
                skippableVideoClosed();
            }
            else{
                skippableVideoFinished();
            }
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        if(message.equals(placementRewardedVideo)){
            rewardedVideoFailedToLoad();
        }
    }

    /**
     * Implemented in the native library; calling them before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void rewardedVideoFailedToLoad();
    public static native void rewardedVideoShown();
    public static native void rewardedVideoClosed(boolean rewarded);
    public static native void rewardedVideoFinished(int amount);
    public static native void skippableVideoShown();
    public static native void skippableVideoClosed();
    public static native void skippableVideoFinished();
}
