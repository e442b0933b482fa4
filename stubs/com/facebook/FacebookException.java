// Plain stand-in for the Facebook sign-in service, which is not rebuilt here: a failed login.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
