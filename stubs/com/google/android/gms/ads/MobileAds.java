/*
 * Reports startup done synchronously, unlike the real, asynchronous SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the ads SDK's entry point: a plain stand-in, no ads are served. */
public final class MobileAds {
    private MobileAds() {
    }

    /** Starts the SDK, which is ready at once and tells the listener so. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
