/* Stand-in for the Google Mobile Ads SDK, an ad service that no reachable registry serves: only the members the app calls. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
