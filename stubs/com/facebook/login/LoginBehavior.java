package com.facebook.login;

/*
 * Stands in for the Facebook sign-in SDK (not served here): no Facebook sign-in screen is
 * present, so a sign-in ends as cancelled, i.e. not signed in.
 */
public enum LoginBehavior { NATIVE_WITH_FALLBACK, NATIVE_ONLY, WEB_ONLY }
