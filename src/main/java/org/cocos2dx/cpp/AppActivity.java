package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talledex.heroesarenasonline.R;

/**
 * The activity Android starts. It creates the bridges that the native game calls and hands them
 * the activity's lifecycle.
 */
public class AppActivity extends Activity {

    AdsWrapper adsWrapper;
    FacebookImpl facebookImpl;
    FlurryImpl flurry;
    HockeyApp hockeyApp;
    InApps inApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adsWrapper = new AdsWrapper(this);
        facebookImpl = new FacebookImpl(this);
        flurry = new FlurryImpl(this);
        new GameAnalyticsImpl(this);
        hockeyApp = new HockeyApp(this);
        inApps = new InApps(this, getString(R.string.billing_license_key));
        new LocalNotification(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        flurry.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        flurry.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsWrapper.onResume();
        hockeyApp.onResume();
        setInForeground(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setInForeground(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inApps.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that the billing processor does not claim is the login screen's.
        if (!inApps.onActivityResult(requestCode, resultCode, data)) {
            facebookImpl.onActivityResult(requestCode, resultCode, data);
        }
    }

    // LocalNotification.isAppInForeground reads this flag from the same file and key.
    private void setInForeground(boolean inForeground) {
        getSharedPreferences("com.talledex.heroesarenasonline", MODE_PRIVATE).edit()
                .putBoolean(getString(R.string.app_in_foreground), inForeground).apply();
    }
}
