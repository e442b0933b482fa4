/*
 * Drives the Facebook bridge through the stub login screen and AppActivity.onActivityResult. Each
 * answer is checked by the shadowed callbacks and by the token the bridge reports.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class FacebookImplTest extends NativeCalls {

    private void logInAnswered(int resultCode, Intent answer) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FacebookImpl.initialize();
        FacebookImpl.logInWithReadPermissions();
        // Robolectric records the started login instead of showing it. It must be taken here so
        // that receiveResult can answer it.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList("public_profile", "user_friends"),
                login.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        shadowOf(activity).receiveResult(login, resultCode, answer);
    }

    private static Intent token(String token, long lifetimeSeconds) {
        return new Intent().putExtra(LoginManager.EXTRA_TOKEN, token).putExtra(LoginManager.EXTRA_EXPIRES_IN, lifetimeSeconds);
    }

    @Test
    public void logsInAndOut() {
        logInAnswered(Activity.RESULT_OK, token("tok-1", 3600));
        assertEquals(Arrays.asList("onLogInSuccess[]"), calls);
        assertEquals("tok-1", FacebookImpl.getAccessToken());

        FacebookImpl.logOut();
        assertEquals("", FacebookImpl.getAccessToken());
    }

    @Test
    public void cancelErrorAndExpiredToken() {
        logInAnswered(Activity.RESULT_CANCELED, null);
        // RESULT_OK without a token is expected as an error, not a success.
        logInAnswered(Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList("onLogInCanceled[]", "onLogInError[]"), calls);

        // A lifetime of -1 second gives an already expired token, which the bridge reports as
        // empty, as after log out.
        logInAnswered(Activity.RESULT_OK, token("tok-2", -1));
        assertEquals("", FacebookImpl.getAccessToken());
    }
}
