// Small working replacement for the Flurry analytics service, which can't be had here: it keeps the
// key and listener that build() is given and runs sessions; an event of a session goes to Logcat
// under the tag FlurryAgent, where the real agent would send it. The other settings are unused.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private static String apiKey;
    private static FlurryAgentListener listener;
    private static boolean inSession;

    public static class Builder {

        private FlurryAgentListener listener;

        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        public void build(Context context, String apiKey) {
            FlurryAgent.apiKey = apiKey;
            FlurryAgent.listener = listener;
        }
    }

    public static void onStartSession(Context context) {
        if (apiKey == null) {
            return;
        }
        inSession = true;
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    public static void onEndSession(Context context) {
        inSession = false;
    }

    // An event outside a session is dropped.
    public static void logEvent(String eventId, Map<String, String> parameters) {
        if (inSession) {
            Log.i(TAG, eventId + " " + parameters);
        }
    }
}
