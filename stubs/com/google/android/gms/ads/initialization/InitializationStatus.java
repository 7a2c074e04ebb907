package com.google.android.gms.ads.initialization;

/** Stand-in for the ads SDK's start status; the stand-in SDK has none to tell. */
public final class InitializationStatus {
}
