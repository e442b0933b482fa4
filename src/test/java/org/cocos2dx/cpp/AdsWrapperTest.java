/*
 * Checks the ad bridge's callbacks to the native game, as the NativeCalls shadows record them. One
 * test runs a rewarded and a skippable video after init. The other feeds finish states other than
 * completed straight to the activity's AdsWrapper listener methods.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class AdsWrapperTest extends NativeCalls {

    @Test
    public void showsVideosToTheirEnd() {
        // The activity is set up first, so onCreate has built its AdsWrapper before the static
        // calls.
        Robolectric.buildActivity(AppActivity.class).setup();
        AdsWrapper.init("google", "game-1");
        assertTrue(AdsWrapper.isRewardedVideoAvailabled());

        AdsWrapper.showRewardedVideo();
        AdsWrapper.showSkippableVideo();
        // A finished rewarded video is expected to hand the native side an amount of 10.
        assertEquals(Arrays.asList("rewardedVideoShown[]", "rewardedVideoFinished[10]",
                "skippableVideoShown[]", "skippableVideoFinished[]"), calls);
    }

    @Test
    public void finishStatesOtherThanCompleted() {
        AdsWrapper ads = Robolectric.buildActivity(AppActivity.class).setup().get().adsWrapper;
        ads.onUnityAdsReady("rewardedVideo");
        ads.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        ads.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
        // Placement "rewardedVideo" goes to the rewarded callbacks and "video" to the skippable
        // ones. A skip closes without a reward, and an error is reported as a failed load.
        ads.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        assertEquals(Arrays.asList("rewardedVideoClosed[false]", "rewardedVideoFailedToLoad[]", "skippableVideoClosed[]"), calls);
    }
}
