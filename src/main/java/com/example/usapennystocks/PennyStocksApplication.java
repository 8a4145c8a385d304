package com.example.usapennystocks;

import android.app.Application;

import com.firebase.client.Firebase;

/**
 * The app's start: the Firebase client refuses any new Firebase(...) before it has a context.
 */
public class PennyStocksApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Firebase.setAndroidContext(this);
    }
}
