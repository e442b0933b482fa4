// Plain stand-in for the Facebook sign-in service, which is not rebuilt here: it turns the login
// screen's result into the registered callback's outcome.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private FacebookCallback<LoginResult> loginCallback;

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra(LoginManager.EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && token != null) {
            long lifetimeSeconds = data.getLongExtra(LoginManager.EXTRA_EXPIRES_IN, 0);
            AccessToken accessToken = new AccessToken(token, System.currentTimeMillis() + lifetimeSeconds * 1000);
            AccessToken.setCurrentAccessToken(accessToken);
            // Unlike the Facebook SDK, whose LoginResult carries the new token and permissions,
            // this stub passes an empty result; the token is reachable only through
            // getCurrentAccessToken.
            loginCallback.onSuccess(new LoginResult());
        } else {
            loginCallback.onError(new FacebookException("The login screen answered without an access token"));
        }
        return true;
    }
}
