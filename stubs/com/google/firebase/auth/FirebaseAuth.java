package com.google.firebase.auth;

/*
 * Stands in for the Firebase sign-in SDK (not served here): nobody is signed in.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
