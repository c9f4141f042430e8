/*
 * Wraps one FirebaseAnalytics instance, configured once in the constructor, and exposes a single
 * method that logs a select-content event with an item id and item name.
 */
package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.AdActivity;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsHelper(Context c){
        this.firebaseAnalytics= FirebaseAnalytics.getInstance(c);
        this.firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // Both session values are in milliseconds: 5000 is five seconds and 1000000 is about 16.7
        // minutes.
        this.firebaseAnalytics.setMinimumSessionDuration(5000);
        this.firebaseAnalytics.setSessionTimeoutDuration(1000000);
    }

    /**
     * Each call builds a fresh Bundle, so no parameters carry over between events. The first
     * argument goes to ITEM_ID and the second to ITEM_NAME.
     */
    public void analyticLoging(String paramsName, String objectName){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, paramsName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, objectName);
        this.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
