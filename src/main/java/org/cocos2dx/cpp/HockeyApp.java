/*
 * Registers the HockeyApp crash manager each time the owning activity resumes, so stored crash
 * reports are checked on every resume.
 */
package org.cocos2dx.cpp;

import net.hockeyapp.android.CrashManager;

public class HockeyApp
{
    AppActivity activity;

    public HockeyApp(AppActivity activity)
    {
        this.activity = activity;
    }

    public void onResume()
    {
        checkForCrashes();
    }

    private void checkForCrashes()
    {
        CrashManager.register(activity);
    }
}
