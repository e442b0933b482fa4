/*
 * Wraps Flurry analytics for native code: init builds the agent with the stored activity and this
 * instance as listener, then starts a session. Events are dropped until the agent reports a
 * started session, at which point native code is notified too. The constructor must run before
 * init, which uses the instance directly.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

public class FlurryImpl implements FlurryAgentListener {

    private static FlurryImpl me = null;
    private static Activity app = null;
    private boolean initialized = false;
    private boolean sessionStarted = false;

    public FlurryImpl (Activity app) {

        this.me = this;
        this.app = app;
    }

    public static void init (String appKey)
    {
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10)
                .withListener(me)
                .build(app, appKey);

        me.initialized = true;
        // Starts the first session right away, because onStart only acts once initialized is set.
        me.onStart();
    }

    public void onStart()
    {
        if (initialized) {
            FlurryAgent.onStartSession(app);
        }
    }

    public void onStop()
    {
        if (me.initialized) {
            FlurryAgent.onEndSession(app);
        }
    }

    public static void logEvent(String name, String params) {

        // Events logged before init or before onSessionStarted are discarded, not queued.
        if ((me == null) || (!me.initialized) || (!me.sessionStarted)) return;

        ParamCollection paramsCollection = new ParamCollection();
        // Parameters arrive as one string and ParamCollection parses them into the map Flurry
        // expects.
        paramsCollection.fromString(params);
        FlurryAgent.logEvent(name, paramsCollection.Map());
    }

    public static native void nativeSessionStarted();

    @Override
    public void onSessionStarted() {
        sessionStarted = true;
        nativeSessionStarted();
    }
}
