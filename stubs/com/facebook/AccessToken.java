// Plain stand-in for the Facebook sign-in service, which is not rebuilt here: the token the login
// screen answered and when it expires.
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String token;
    private final long expiresAtMillis;

    public AccessToken(String token, long expiresAtMillis) {
        this.token = token;
        this.expiresAtMillis = expiresAtMillis;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return expiresAtMillis <= System.currentTimeMillis();
    }
}
