// Small working replacement for the Flurry analytics service, which can't be had here: told when a
// session starts.
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
