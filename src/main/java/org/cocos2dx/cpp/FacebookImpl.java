/*
 * Connects the Facebook login SDK to native code: the constructor stores the activity and single
 * instance, initialize registers a callback manager whose login outcomes go to three native
 * methods, and the activity must pass its results through onActivityResult so the manager can
 * deliver them. Static calls do nothing, or return an empty token, before construction. initialize
 * must run before onActivityResult, since the callback manager is null until then.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookImpl {

    static String TAG = "FacebookImpl";
    static FacebookImpl me;

    Activity activity;
    CallbackManager callbackManager = null;

    FacebookImpl(AppActivity activity) {

        me = this;
        this.activity = activity;
    }

    public static void initialize(){
        if(me == null){
            return;
        }
        me.callbackManager = CallbackManager.Factory.create();

        // Each outcome maps to one native call carrying no data; login result and error details
        // are not passed on.
        LoginManager.getInstance().registerCallback(me.callbackManager,
            new FacebookCallback<LoginResult>() {

                @Override
                public void onSuccess(LoginResult loginResult) {
                    onLogInSuccess();
                }

                @Override
                public void onCancel() {
                    onLogInCanceled();
                }

                @Override
                public void onError(FacebookException error) {
                    onLogInError();
                }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void logInWithReadPermissions(){
        if(me == null){
            return;
        }
        // Asks only for public profile and friend list read permissions; the outcome arrives
        // through the callback registered in initialize.
        LoginManager.getInstance().logInWithReadPermissions(me.activity, Arrays.asList("public_profile", "user_friends"));
    }

    public static void logOut(){
        if(me == null){
            return;
        }
        LoginManager.getInstance().logOut();
    }

    /**
     * Returns the token string only when a current token exists and has not expired; in every
     * other case, including before construction, an empty string.
     */
    public static String getAccessToken(){
        if(me == null){
            return "";
        }

        AccessToken token = AccessToken.getCurrentAccessToken();
        if(token != null && !token.isExpired()) {
            return token.getToken();
        }

        return "";
    }


    private native static void onLogInSuccess();
    private native static void onLogInCanceled();
    private native static void onLogInError();
}
