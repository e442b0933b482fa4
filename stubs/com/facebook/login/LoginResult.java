// Plain stand-in for the Facebook sign-in service, which is not rebuilt here: a successful login.
package com.facebook.login;

public class LoginResult {
}
